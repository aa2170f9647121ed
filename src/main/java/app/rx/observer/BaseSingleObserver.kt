package app.rx.observer

import io.reactivex.observers.DisposableSingleObserver

/** A single-result observer that can be disposed, so that a view model can keep and clear it. */
abstract class BaseSingleObserver<T> : DisposableSingleObserver<T>()
