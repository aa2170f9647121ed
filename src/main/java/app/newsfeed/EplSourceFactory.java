package app.newsfeed;

import androidx.lifecycle.e0_2;

import app.rx.callback.AppExecutors;

import com.dorrimex.android.news.ui.feed.data.EplData;

import paging.Invalidatable;

import w3.d_2;

/**
 * Paging factory for EplData pages keyed by Integer; a() builds a fresh EplDataSource each call.
 */
public class EplSourceFactory extends d_2.a_2<Integer, EplData> implements Invalidatable {
    public final AppExecutors dispatcher;
    public final nq.b_2 repository;
    public EplDataSource source;
    /**
     * Receives each new source so observers always see the live one.
     */
    public e0_2<EplDataSource> sourceLiveData = new e0_2();

    public EplSourceFactory(nq.b_2 repository, AppExecutors dispatcher) {
        this.repository = repository;
        this.dispatcher = dispatcher;
    }

    @Override
    public d_2<Integer, EplData> a() {
        // Replaces the previous source; only the latest is kept for invalidate().
        source = new EplDataSource(repository, dispatcher);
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
