/*
 * Static helpers that write a child-fragment dispatching injector and an ImageBoConfigRepo
 * straight into a NewsFeedFragment's fields, with no null checks.
 */
package app.news.feed;

import app.captcha.ImageBoConfigRepo;

import dagger.android.DispatchingAndroidInjector;

public final class SubscriberSetters {

    public static void setSubscriber(NewsFeedFragment newsFeedFragment, DispatchingAndroidInjector<Object> activityLookup) {
        newsFeedFragment.childFragmentInjector = activityLookup;
    }

    /**
     * Despite its name, this stores the image config repository, not a scheduler.
     */
    public static void setScheduler(NewsFeedFragment newsFeedFragment, ImageBoConfigRepo imageBoConfigRepo)
    {
        newsFeedFragment.imageBOConfigRepo = imageBoConfigRepo;
    }
}
