package app.newsfeed;

import androidx.lifecycle.e0_2;

import app.rx.callback.AppExecutors;

import com.dorrimex.android.news.ui.feed.data.Feed;

import paging.Invalidatable;

import w3.d_2;

/**
 * Paging factory for feed items filtered by a query; each call to a() builds a fresh data source.
 */
public class FilteredFeedSourceFactory extends d_2.a_2<Integer, Feed> implements Invalidatable {
    public final AppExecutors dispatcher;
    public final nq.b_2 repository;
    public final String query;
    public FavouriteFeedPagedDataSource source;
    /**
     * Publishes every newly created source so observers can follow the current one after
     * invalidation.
     */
    public e0_2<FavouriteFeedPagedDataSource> sourceLiveData = new e0_2();


    public FilteredFeedSourceFactory(String query, nq.b_2 repository, AppExecutors dispatcher) {
        this.repository = repository;
        this.dispatcher = dispatcher;
        this.query = query;
    }

    @Override
    public d_2<Integer, Feed> a() {
        // A new source is needed each time because an invalidated source cannot be reused.
        source = new FavouriteFeedPagedDataSource(query, repository, dispatcher);
        sourceLiveData.l(source);

        return source;
    }

    @Override
    public void invalidate() {
        // Nothing to invalidate before a() has run at least once.
        if (source != null) {
            source.b();
        }
    }
}
