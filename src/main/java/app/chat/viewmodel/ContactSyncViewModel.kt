/*
 * Reads the device's phone contacts, reports how many there are to analytics, uploads them to the
 * friend service and publishes the server's synced contact list as a one-shot Result stream.
 * syncContacts chains the local read into the network call, so the upload starts only after the
 * contacts have loaded. Observers then see Loading, followed by either Success or Failure.
 */
package app.chat.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import app.chat.model.SyncedContact as ContactItem
import app.chat.model.ContactsRequest
import app.common.Result
import app.common.SingleLiveEvent
import app.network.api.ApiServices as ApiClient
import app.ui.ext.applySchedulers
import analytics3.AnalyticsEvent
import analytics3.Analytics
import io.reactivex.observers.DisposableSingleObserver
import recaptcha.PhoneContactUseCase
import viewmodel.BaseViewModel

class ContactSyncViewModel : BaseViewModel() {

    private val contactUseCase =
        PhoneContactUseCase()

    private val mutableContacts: SingleLiveEvent<Result<List<ContactItem>>> =
        SingleLiveEvent<Result<List<ContactItem>>>()
    val contacts: LiveData<Result<List<ContactItem>>> = mutableContacts

    fun syncContacts(context: Context) {
        // flatMap runs the analytics dispatch and the upload only after the contact read succeeds.
        // A failed read skips both and goes straight to onError.
        val f = contactUseCase.getPhoneContacts(context).flatMap {
            Analytics.dispatch(
                AnalyticsEvent.SYNC_PHONE_BOOK_CONTACTS,
                it.size.toString()
            )
            ApiClient.getInstance().friendService.syncContacts(ContactsRequest(it))
        }
        val d = f.applySchedulers(scheduler)
            .doOnSubscribe {
                // Set on subscription, before either callback can fire, so Loading always comes
                // before the final result.
                mutableContacts.value = Result.Loading
            }.subscribeWith(object : DisposableSingleObserver<List<ContactItem>>() {
                override fun onSuccess(result: List<ContactItem>) {
                    mutableContacts.value = Result.Success(result)
                }

                override fun onError(e: Throwable) {
                    mutableContacts.value = Result.Failure(e)
                }
            })

        addDisposable(d)
    }
}
