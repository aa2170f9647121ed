/*
 * Holds the user's country code and resolves an account from a phone number. The code lives in
 * LiveData backed by the SavedStateHandle, so it survives process recreation. A server lookup can
 * fill it, but a country the user picks through selectCountry wins over a lookup that is still in
 * flight. Phone resolution outcomes are posted to userResult as Success or Failure.
 */
package app.spray.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import account.model.PhoneModel
import app.api3.ApiProvider
import app.common.SingleLiveEvent
import app.network.ApiResponseCallback
import app.network.ErrorResponse
import app.network.model.Result
import app.ui.ext.applySchedulers
import com.dorrimex.android.common.data.CountryInfo
import com.dorrimex.android.data.model.UserSimpleData
import viewmodel.BaseViewModel

class LocationViewModel(private val savedStateHandle: SavedStateHandle) : BaseViewModel() {


    private val locationKey = "location"
    /**
     * getLiveData ties this LiveData to locationKey in the handle, so setting its value also
     * stores it there.
     */
    private val locationData = savedStateHandle.getLiveData<String>(locationKey)

    // Set once the user picks a country, so a late server lookup doesn't overwrite it.
    private var locationResolved = false

    val location: LiveData<String> = locationData


    val userResult = SingleLiveEvent<Result<UserSimpleData>>()

    fun resolvePhoneNumber(phoneModel: PhoneModel): Boolean {
        val disposable = ApiProvider.instance.apiService.resolveAccount(phoneModel)
            .applySchedulers(scheduler)
            .subscribeWith(object : ApiResponseCallback<UserSimpleData>(false) {
                override fun onFailure(errorCode: Int, errorResponse: ErrorResponse) {
                    super.onFailure(errorCode, errorResponse)
                    userResult.value = Result.Failure(errorCode, errorResponse)
                }

                override fun onDataReceived(data: UserSimpleData) {
                    super.onDataReceived(data)
                    userResult.value = Result.Success(data)
                }
            })

        // Returns the Boolean that addDisposable reports for this subscription.
        return addDisposable(disposable)
    }

    fun resolveUserLocation() {

        // Clearing the flag lets this new lookup apply its reply. For example, if
        // resolveUserLocation() runs and then selectCountry("GH") runs before the reply, the flag
        // becomes true again, the reply is dropped and location stays "GH".
        locationResolved = false

        val disposable = ApiProvider.instance.apiService.getCountryInfo()
            .applySchedulers(scheduler)
            .subscribeWith(
                object : ApiResponseCallback<CountryInfo>(false) {
                    override fun onDataReceived(data: CountryInfo) {
                        super.onDataReceived(data)
                        if (!locationResolved) {
                            locationData.value = data.countryCode
                        }
                    }
                }
            )

        addDisposable(disposable)
    }

    fun saveLocation() {
        savedStateHandle[locationKey] = locationData.value
    }

    fun selectCountry(countryCode: String) {
        locationResolved = true
        locationData.value = countryCode
    }

}
