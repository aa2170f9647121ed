/*
 * Produces the data sources that page EplData by String key. Every create() call builds a new
 * EplDataSource from the shared CompositeDisposable and Scheduler, records it in source and posts
 * it to sourceLiveData. invalidate() forwards to whichever source was created last.
 */
package app.newsfeed;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.Scheduler;

import com.dorrimex.android.news.ui.feed.data.EplData;

import paging.Invalidatable;

import androidx.paging.DataSource;

/**
 * Paging factory for EplData pages keyed by String; create() builds a fresh EplDataSource each call.
 */
public class EplSourceFactory extends DataSource.Factory<String, EplData> implements Invalidatable {
    public final Scheduler dispatcher;
    public final io.reactivex.disposables.CompositeDisposable repository;
    public EplDataSource source;
    public MutableLiveData<EplDataSource> sourceLiveData = new MutableLiveData();

    public EplSourceFactory(io.reactivex.disposables.CompositeDisposable repository, Scheduler dispatcher) {
        this.repository = repository;
        this.dispatcher = dispatcher;
    }

    @Override
    public DataSource<String, EplData> create() {
        source = new EplDataSource(repository, dispatcher);
        // postValue delivers on the main thread later, so observers may receive the new source
        // after create() has returned.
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
