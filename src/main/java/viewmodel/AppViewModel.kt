/*
 * Application-aware view model base that collects Rx subscriptions and disposes them when cleared,
 * using the io scheduler unless another is passed.
 */
package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

abstract class AppViewModel(
    application: Application,
    val scheduler: Scheduler = Schedulers.io()
) : AndroidViewModel(application) {
    /**
     * Once disposed, any later add disposes its argument at once and returns false.
     */
    private val disposables by lazy { CompositeDisposable() }

    override fun onCleared() {
        super.onCleared()
        disposeAll()
    }

    fun addDisposable(disposable: Disposable) = disposables.add(disposable)

    fun disposeAll() {
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }
}
