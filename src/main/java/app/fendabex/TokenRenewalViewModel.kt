/*
 * Renews the access token through the API and publishes the outcome on loggedIn.
 */
package app.fendabex

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.network.ApiClient
import viewmodel.BaseViewModel
import app.ui.ext.applySchedulers
import session.UserSession

class TokenRenewalViewModel : BaseViewModel() {
    private val _loggedIn = MutableLiveData<Boolean>()

    val loggedIn: LiveData<Boolean>
        get() = _loggedIn

    fun renewToken(): Boolean {

        // Only a non-empty token is stored in UserSession before loggedIn becomes true. An empty
        // token or any error sets it to false, so each call posts one value.
        val disposable =
              ApiClient.getInstance().api.renewAccountRx()
                .applySchedulers(scheduler)
                .subscribe({items ->

                    if(items.accessToken.isNotEmpty() ) {

                        UserSession.saveAccessToken(items.accessToken)
                        _loggedIn.value = true
                    }else{
                        _loggedIn.value = false
                    }

                },{error ->
                    _loggedIn.value = false
                })

        return addDisposable(disposable)
    }

}
