/*
 * Asks the feed service for the device's country and publishes through serviceAvailable whether
 * that country is in a fixed set of served countries.
 */
package app.news.feed3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.network.ApiResponseCallback
import app.news.api.FeedServiceHolder
import app.ui.ext.applySchedulers
import com.dorrimex.android.common.data.CountryInfo
import viewmodel.BaseViewModel

class ServiceAreaViewModel : BaseViewModel() {

    private val allowedCountryCodes = hashSetOf(
        "KE",
        "NG",
        "GH",
        "ZM",
        "TZ"
    )

    private val mutableServiceAvailable = MutableLiveData<Boolean>()
    val serviceAvailable: LiveData<Boolean> = mutableServiceAvailable

    fun checkServiceArea(): Boolean {
        return FeedServiceHolder
            .feedService
            .getCountryLocation()
            .applySchedulers(scheduler)
            .subscribeWith(object : ApiResponseCallback<CountryInfo>(false) {
                override fun onDataReceived(data: CountryInfo) {
                    super.onDataReceived(data)

                    // The match is exact and case-sensitive against the codes above, so "ke" or
                    // "US" gives false.
                    mutableServiceAvailable.value = allowedCountryCodes.contains(data.countryCode)
                }
            })
            .addTo()
    }
}
