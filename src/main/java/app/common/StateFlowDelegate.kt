/*
 * Property delegate backed by a MutableStateFlow: reads return the current value, writes publish
 * it, and getFlow lets observers collect every change.
 */
package app.common

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class StateFlowDelegate<T: Any>(initValue: T) : ReadWriteProperty<Any, T> {
    private val state = MutableStateFlow(initValue)
    private val flow = state.asStateFlow()

    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        return state.value
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        with(state) {
            // The loop retries until compareAndSet replaces whatever value is current, so
            // concurrent writers end with the last one winning. Setting an equal value emits
            // nothing to collectors.
            while (!compareAndSet(this.value, value)) { }
        }
    }

    fun getFlow(): StateFlow<T> {
        return flow
    }
}
