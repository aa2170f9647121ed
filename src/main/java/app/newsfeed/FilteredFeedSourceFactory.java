/*
 * Pages Feed items by String key through FavouriteFeedPagedDataSource instances, each built with
 * the same query, CompositeDisposable and Scheduler; the latest instance is kept in source,
 * published via sourceLiveData, and is the one invalidate() reaches.
 */
package app.newsfeed;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.Scheduler;

import com.dorrimex.android.news.ui.feed.data.Feed;

import paging.Invalidatable;

import androidx.paging.DataSource;

/**
 * Paging factory for feed items filtered by a query; each call to create() builds a fresh data source.
 */
public class FilteredFeedSourceFactory extends DataSource.Factory<String, Feed> implements Invalidatable {
    public final Scheduler dispatcher;
    public final io.reactivex.disposables.CompositeDisposable repository;
    /**
     * Final and passed to every data source this factory creates, so paging a different query
     * takes a new factory.
     */
    public final String query;
    public FavouriteFeedPagedDataSource source;
    public MutableLiveData<FavouriteFeedPagedDataSource> sourceLiveData = new MutableLiveData();


    public FilteredFeedSourceFactory(String query, io.reactivex.disposables.CompositeDisposable repository, Scheduler dispatcher) {
        this.repository = repository;
        this.dispatcher = dispatcher;
        this.query = query;
    }

    @Override
    public DataSource<String, Feed> create() {
        source = new FavouriteFeedPagedDataSource(query, repository, dispatcher);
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
