/*
 * Process-wide holder for the selected spray, kept as a plain field for synchronous reads and as
 * LiveData for observers.
 */
package app.spray2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dorrimex.android.spray.data.interact.Spray

object SelectedSprayHolder {
    private val selectedSprayData = MutableLiveData<Spray?>()
    val selectedSprayLiveData: LiveData<Spray?> = selectedSprayData
    private var selectedSpray: Spray? = null

    fun getSelectedSpray(): Spray? {
        return selectedSpray
    }

    fun setSelectedSpray(value: Spray?) {
        // The field is set first, so a synchronous read sees the new spray.
        SelectedSprayHolder.selectedSpray = value
        // LiveData's value setter requires the main thread.
        selectedSprayData.value = value
    }
}
