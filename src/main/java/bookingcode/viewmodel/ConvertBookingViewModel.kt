/*
 * Converts a bookmaker's booking code into a share code for a country, and loads the list of
 * bookmakers. Each request posts its outcome as an ImageStatus to its own LiveData. On subscribe
 * it posts Idle, then Success or Error. Errors of any kind, API failures and empty results
 * included, are sent as Error values instead of being thrown. Each Rx subscription is handed to
 * addDisposable, and its Boolean result is what the public method returns.
 */
package bookingcode.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.ApiClient
import viewmodel.BaseViewModel
import com.dorrimex.bookingcode.R
import com.dorrimex.bookingcode.data.BetConversionResult
import com.dorrimex.bookingcode.data.BookingData
import com.dorrimex.bookingcode.data.ConversionResult
import com.dorrimex.bookingcode.data.Selection
import app.context.AppContext
import app.ui.ext.applySchedulers
import app.network.ApiException
import io.reactivex.disposables.Disposable
import country.Country
import scheduling.RxSchedulers
import status.ImageStatus

class ConvertBookingViewModel : BaseViewModel() {
    /**
     * Private mutable backing for conversion, so that only this class can publish conversion
     * states.
     */
    private val mutableConversion: MutableLiveData<ImageStatus<ConversionResult>> = MutableLiveData()
    val conversion: LiveData<ImageStatus<ConversionResult>> = mutableConversion

    private val mutableBookmakers: MutableLiveData<ImageStatus<List<String>>> = MutableLiveData()
    val bookmakers: LiveData<ImageStatus<List<String>>> = mutableBookmakers

    /**
     * Posts Idle, then exactly one Success or Error for this call. Repeated calls start
     * independent requests that all write to the same LiveData, so the last one to finish wins.
     */
    fun convertBookingCode(bookmaker: String, code: String, country: Country): Boolean {
        // Both subscribeOn and observeOn use the background scheduler, so the result callbacks run
        // off the main thread, which is why every update in this chain uses postValue.
        val disposable: Disposable = ApiClient.instance.service().convertBooking(bookmaker, code, country.code)
            .subscribeOn(RxSchedulers.background())
            .observeOn(RxSchedulers.background())
            .doOnSubscribe { mutableConversion.postValue(ImageStatus.Idle) }
            .subscribe({ bookingData: BookingData ->
                val selections = mutableListOf<Selection>()
                // Flattens the nested event, market and outcome lists into one Selection per
                // outcome and skips any null list at any level. For example, 2 events, each with 1
                // market of 3 outcomes, give 6 selections.
                bookingData.outcomes?.forEach { event ->
                    event.markets?.forEach { market ->
                        market.outcomes?.forEach { outcome ->
                            selections.add(Selection(event, market, outcome))
                        }
                    }
                }
                // A response with no selections, or with a null or empty share code, is reported
                // as an expired code instead of a Success.
                if (selections.isEmpty() || bookingData.shareCode.isNullOrEmpty()) {
                    mutableConversion.postValue(ImageStatus.Error(Throwable(AppContext.instance.getString(R.string.sbc_code_expired))))
                } else {
                    // The non-null assertion on shareCode holds because the check above has
                    // already excluded null and empty values.
                    mutableConversion.postValue(ImageStatus.Success(ConversionResult(BetConversionResult(bookingData.shareCode!!, country, bookingData.unconverted), selections, bookmaker)))
                }
            }, { error ->
                if (error is ApiException) {
                    // UNEXPECTED and NETWORK kinds get fixed localized messages, and any other
                    // kind keeps the server message.
                    when (error.kind) {
                        ApiException.ErrorKind.UNEXPECTED -> mutableConversion.postValue(ImageStatus.Error(Throwable(AppContext.instance.getString(R.string.sbc_unknown_error))))
                        ApiException.ErrorKind.NETWORK -> mutableConversion.postValue(ImageStatus.Error(Throwable(AppContext.instance.getString(R.string.sbc_network_error))))
                        else -> mutableConversion.postValue(ImageStatus.Error(Throwable(if (error.message.isNullOrEmpty()) {
                            AppContext.instance.getString(R.string.sbc_unknown_error)
                        } else {
                            error.message
                        })))
                    }
                } else {
                    // Non-API failures are passed through unchanged, keeping their original type
                    // and message.
                    mutableConversion.postValue(ImageStatus.Error(error))
                }
            })
        return addDisposable(disposable)
    }

    fun getBookMarkers(): Boolean {
        // Success here is set through value rather than postValue, so this relies on
        // applySchedulers delivering results on the main thread.
        val disposable: Disposable = ApiClient.instance.service().getBookmakers()
            .applySchedulers(scheduler)
            .doOnSubscribe { mutableBookmakers.postValue(ImageStatus.Idle) }
            .subscribe({ bookmakers ->
                mutableBookmakers.value = ImageStatus.Success(bookmakers)
            }, { error ->
                if (error is ApiException) {
                    // Uses the same kind-to-message mapping as the conversion request.
                    when (error.kind) {
                        ApiException.ErrorKind.UNEXPECTED -> mutableBookmakers.postValue(ImageStatus.Error(Throwable(AppContext.instance.getString(R.string.sbc_unknown_error))))
                        ApiException.ErrorKind.NETWORK -> mutableBookmakers.postValue(ImageStatus.Error(Throwable(AppContext.instance.getString(R.string.sbc_network_error))))
                        else -> mutableBookmakers.postValue(ImageStatus.Error(Throwable(if (error.message.isNullOrEmpty()) {
                            AppContext.instance.getString(R.string.sbc_unknown_error)
                        } else {
                            error.message
                        })))
                    }
                } else {
                    mutableBookmakers.postValue(ImageStatus.Error(error))
                }
            })
        return addDisposable(disposable)
    }
}
