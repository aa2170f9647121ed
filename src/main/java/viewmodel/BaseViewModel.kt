/*
 * Plain view model base that keeps Rx subscriptions in one CompositeDisposable and disposes them
 * in onCleared, using the io scheduler by default.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

abstract class BaseViewModel(val scheduler: Scheduler = Schedulers.io()) : ViewModel() {
    protected val disposables by lazy { CompositeDisposable() }

    override fun onCleared() {
        super.onCleared()
        disposeAll()
    }

    fun addDisposable(disposable: Disposable) = disposables.add(disposable)

    /** Keeps this subscription until the view model is cleared. */
    protected fun Disposable.addTo(): Boolean = disposables.add(this)

    /**
     * Disposes the current subscriptions but leaves the container usable, unlike disposeAll, after
     * which every added subscription is disposed immediately.
     */
    fun clearDisposables() {
        disposables.clear()
    }

    fun disposeAll() {
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }
}
