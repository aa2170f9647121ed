/*
 * Holds the most recently selected id and exposes it read-only as LiveData.
 */
package app.livescore.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import viewmodel.BaseViewModel

class SelectedIdViewModel: BaseViewModel() {

    private val selectedId  = MutableLiveData<String>()

    fun select(id : String) {
        // Assigning value requires the main thread.
        selectedId.value = id
    }

    val selectedIdState : LiveData<String> = selectedId
}
