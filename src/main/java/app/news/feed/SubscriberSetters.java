package app.news.feed;

import app.captcha.ImageBoConfigRepo;

import sp.c_2;

public final class SubscriberSetters {

    /**
     * Writes the injected value straight into the fragment's field, so the fragment must exist
     * before this runs.
     */
    public static void setSubscriber(NewsFeedFragment newsFeedFragment, c_2<Object> activityLookup) {
        newsFeedFragment.childFragmentInjector = activityLookup;
    }

    public static void setScheduler(NewsFeedFragment newsFeedFragment, ImageBoConfigRepo imageBoConfigRepo)
    {
        newsFeedFragment.imageBOConfigRepo = imageBoConfigRepo;
    }
}
