/*
 * Merges two LiveData into one that recomputes block from both current values whenever either
 * emits; a side without a value yet is passed as null.
 */
package app.ui.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

fun <T : Any, K : Any, R : Any> LiveData<T>.combineLatest(liveData: LiveData<K>, block: (T?, K?) -> R): LiveData<R> {
    val result = MediatorLiveData<R>()

    result.addSource(this) { result.setValue(block(this@combineLatest.value, liveData.value)) }

    result.addSource(liveData) { result.setValue(block(this@combineLatest.value, liveData.value)) }

    return result
}
