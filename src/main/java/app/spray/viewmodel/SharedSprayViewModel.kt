/*
 * Shares the latest HomeAction, imported as SprayData, between observers that obtain this same
 * ViewModel instance; each set replaces the previous value.
 */
package app.spray.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import home.action.HomeAction as SprayData

class SharedSprayViewModel : ViewModel() {

    private val sprayData = MutableLiveData<SprayData>()

    fun setSprayData(from: SprayData) {
        sprayData.value = from
    }

    fun getSprayData(): LiveData<SprayData> = sprayData
}
