package app.news.feed;

import app.captcha.ImageBoConfigRepo;

import sp.c_2;

public final class ConsumerSetters {

    /**
     * Same field assignment as SubscriberSetters, but targets NewsFeedFragment2; keep the two in
     * step.
     */
    public static void setSubscriber(NewsFeedFragment2 newsFeedFragment, c_2<Object> activityLookup) {
        newsFeedFragment.childFragmentInjector = activityLookup;
    }

    public static void setScheduler(NewsFeedFragment2 newsFeedFragment, ImageBoConfigRepo imageBoConfigRepo)
    {
        newsFeedFragment.imageBOConfigRepo = imageBoConfigRepo;
    }
}
