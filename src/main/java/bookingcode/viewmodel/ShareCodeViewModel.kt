/*
 * Fetches the booking data behind a share code for a country and flattens it into selections. It
 * then renders them into a shareable URI and publishes that URI with a share title through
 * bookingCode. The request posts Idle on subscribe and then a single Success or Error, and
 * failures are wrapped into Error values the same way for every stage. The subscription is
 * registered with addDisposable, and its Boolean result is returned.
 */
package bookingcode.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.ApiClient
import viewmodel.BaseViewModel
import com.dorrimex.bookingcode.R
import com.dorrimex.bookingcode.data.BookingCodeResult
import com.dorrimex.bookingcode.data.Selection
import app.context.AppContext
import app.ui.ext.applySchedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.network.ApiException
import io.reactivex.disposables.Disposable
import country.Country
import app.renritix.RenriTixRenderer
import status.ImageStatus

class ShareCodeViewModel : BaseViewModel() {
    private val mutableBookingCode: MutableLiveData<ImageStatus<BookingCodeResult>> = MutableLiveData()
    val bookingCode: LiveData<ImageStatus<BookingCodeResult>> = mutableBookingCode

    fun getSelections(shareCode: String, country: Country): Boolean {
        val disposable: Disposable = ApiClient.instance.service().getBookingData(shareCode, country.code)
            .applySchedulers(scheduler)
            .doOnSubscribe { mutableBookingCode.postValue(ImageStatus.Idle) }
            .subscribe({ bookingData ->
                val selections = mutableListOf<Selection>()
                // Builds one Selection for each outcome in each market of each event. Null lists
                // add nothing.
                bookingData.outcomes?.forEach { event ->
                    event.markets?.forEach { market ->
                        market.outcomes?.forEach { outcome ->
                            selections.add(Selection(event, market, outcome))
                        }
                    }
                }
                // No share-code check is needed here because the code comes from the caller, so
                // only an empty selection list counts as expired.
                if (selections.isEmpty()) {
                    mutableBookingCode.postValue(ImageStatus.Error(Throwable(AppContext.instance.getString(R.string.sbc_code_expired))))
                } else {
                    try {
                        // One timestamp feeds both the renderer and the date in the title, so the
                        // two always match.
                        val now = System.currentTimeMillis()
                        val uri = RenriTixRenderer().buildShareUri(
                            AppContext.instance.context,
                            shareCode,
                            country,
                            bookingData,
                            selections,
                            now,
                        )

                        // Formats the date as a two-digit day, month and year separated by
                        // slashes, with Locale.US so the digits do not depend on the device
                        // locale.
                        val dateStr = SimpleDateFormat("dd/MM/yy", Locale.US).format(Date(now))
                        // With share code "ABC" and 4 selections, this gives "ABC - 4 odds", then
                        // the fixed tag, then the date, ending with a trailing space.
                        val shareTitle: String = shareCode + " - " + selections.size + " odds @OddsHub " + dateStr + " "
                        // A null URI from the renderer is reported as a storage problem, not as a
                        // generic error.
                        if (uri != null) {
                            mutableBookingCode.postValue(ImageStatus.Success(
                                BookingCodeResult(shareCode, country, uri, shareTitle)
                            ))
                        } else {
                            mutableBookingCode.postValue(ImageStatus.Error(Throwable(AppContext.instance.getString(R.string.sbc_storage_issue_tip))))
                        }
                    } catch (e: Exception) {
                        mutableBookingCode.postValue(ImageStatus.Error(e))
                    }
                }
            }, { error ->
                if (error is ApiException) {
                    // UNEXPECTED and NETWORK errors map to fixed localized texts, and other kinds
                    // use the server message, or the unknown-error text when that message is
                    // empty.
                    when (error.kind) {
                        ApiException.ErrorKind.UNEXPECTED -> mutableBookingCode.postValue(ImageStatus.Error(Throwable(AppContext.instance.getString(R.string.sbc_unknown_error))))
                        ApiException.ErrorKind.NETWORK -> mutableBookingCode.postValue(ImageStatus.Error(Throwable(AppContext.instance.getString(R.string.sbc_network_error))))
                        else -> mutableBookingCode.postValue(ImageStatus.Error(Throwable(if (error.message.isNullOrEmpty()) {
                            AppContext.instance.getString(R.string.sbc_unknown_error)
                        } else {
                            error.message
                        })))
                    }
                } else {
                    // Errors that are not API errors are forwarded as they are.
                    mutableBookingCode.postValue(ImageStatus.Error(error))
                }
            })
        return addDisposable(disposable)
    }
}
