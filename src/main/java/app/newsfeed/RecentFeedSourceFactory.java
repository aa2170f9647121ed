/*
 * Pages Feed items by String key through FeedDataSource2. Each create() makes a fresh instance
 * from the shared CompositeDisposable and Scheduler, stores it in source and posts it to
 * sourceLiveData, so invalidate() and observers both see the newest one.
 */
package app.newsfeed;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.Scheduler;

import com.dorrimex.android.news.ui.feed.data.Feed;

import paging.Invalidatable;

import androidx.paging.DataSource;

/**
 * Paging factory for recent feed items; create() builds a fresh FeedDataSource2 each call.
 */
public class RecentFeedSourceFactory extends DataSource.Factory<String, Feed> implements Invalidatable {
    public final Scheduler dispatcher;
    public final io.reactivex.disposables.CompositeDisposable repository;
    public FeedDataSource2 source;
    public MutableLiveData<FeedDataSource2> sourceLiveData = new MutableLiveData();


    public RecentFeedSourceFactory(io.reactivex.disposables.CompositeDisposable repository, Scheduler dispatcher) {
        this.repository = repository;
        this.dispatcher = dispatcher;
    }

    @Override
    public DataSource<String, Feed> create() {
        // Overwrites the previous source, so an older instance is no longer reachable from
        // invalidate().
        source = new FeedDataSource2(repository, dispatcher);
        sourceLiveData.postValue(source);

        return source;
    }

    @Override
    public void invalidate() {
        if (source != null) {
            source.invalidate();
        }
    }
}
