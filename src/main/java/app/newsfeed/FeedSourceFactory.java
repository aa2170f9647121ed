package app.newsfeed;

import androidx.lifecycle.e0_2;

import app.rx.callback.AppExecutors;

import com.dorrimex.android.news.ui.feed.data.Feed;

import paging.Invalidatable;

import w3.d_2;

/**
 * Paging factory for the main feed; a() builds a fresh FeedDataSource each call.
 */
public class FeedSourceFactory extends d_2.a_2<Integer, Feed> implements Invalidatable {
    public final AppExecutors dispatcher;
    public final nq.b_2 repository;
    public FeedDataSource source;
    /**
     * Receives each new source so observers always see the live one.
     */
    public e0_2<FeedDataSource> sourceLiveData = new e0_2();

    public FeedSourceFactory(nq.b_2 repository, AppExecutors dispatcher) {
        this.repository = repository;
        this.dispatcher = dispatcher;
    }

    @Override
    public d_2<Integer, Feed> a() {
        // Replaces the previous source; only the latest is kept for invalidate().
        source = new FeedDataSource(repository, dispatcher);
        sourceLiveData.l(source);

        return source;
    }

    @Override
    public void invalidate() {
        // Skipped when no source has been created yet.
        if (source != null) {
            source.b();
        }
    }
}
