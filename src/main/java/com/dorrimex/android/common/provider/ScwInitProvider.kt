/*
 * A ContentProvider that runs only app startup setup and reacts to sign-in. onCreate initializes
 * Firebase, DimensionUtils and AppContext with the provider's context, then registers this
 * provider with SessionStore as a listener. On sign-in, onUserSignedIn can first clear every
 * database table on an IO thread and then requests the user profile. ProfileSaveTask receives the
 * profile and stores the resulting user in the database on an IO thread. The query and change
 * methods all throw UnsupportedOperationException.
 */
package com.dorrimex.android.common.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import timber.log.Timber
import app.context.AppContext
import di.AppComponent
import io.reactivex.schedulers.Schedulers
import session.SessionListener
import session.UserSession as SessionStore
import io.reactivex.Completable
import app.rx.callback.ResultObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import app.common.DimensionUtils
import app.common.ImageLoader
import app.network.ApiCallback
import app.network.ApiClient
import app.network.model.UserProfile
import com.google.firebase.FirebaseApp

// Used only for initialization at startup; the data methods are not supported
internal class ScwInitProvider : ContentProvider(), SessionListener {

    override fun onCreate(): Boolean {
        // With a null context, all three initializers are skipped, but the session listener is
        // still registered below.
        context?.let {
            FirebaseApp.initializeApp(it)
            DimensionUtils.init(it)
            AppContext.instance.init(it)
        }
        SessionStore.register(this)
        // Returning true reports that the provider loaded successfully.
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        throw UnsupportedOperationException("This method is not provided. You shouldn't use this.")
    }

    override fun getType(uri: Uri): String? {
        throw UnsupportedOperationException("This method is not provided. You shouldn't use this.")
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        throw UnsupportedOperationException("This method is not provided. You shouldn't use this.")
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        throw UnsupportedOperationException("This method is not provided. You shouldn't use this.")
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        throw UnsupportedOperationException("This method is not provided. You shouldn't use this.")
    }

    /**
     * The callback holds this provider so that it can reach the provider's context when the
     * response arrives.
     */
    private fun scheduleProfileSave(userId: String) {
        ApiClient.INSTANCE.api.getProfile()
            .enqueue(ProfileSaveTask(userId, this))
    }

    private fun flushPendingCache(shouldFlush: Boolean) {
        if (shouldFlush) {
            // The caller runs this on Schedulers.io. context!! throws if the provider has no
            // context.
            AppComponent.from(context!!).getDatabase().clearAllTables()
        }
    }

    override fun onUserSignedIn(shouldFlush: Boolean, userId: String, token: String?, deviceId: String?, isGuest: Boolean) {
        // Clearing runs on an IO thread and completion is observed on the main thread, so the
        // profile request starts only after the tables are cleared. If clearing fails, onError
        // does nothing and no request is made.
        Completable
            .fromAction { flushPendingCache(shouldFlush) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResultObserver {
                override fun onError(e: Throwable) {
                }

                override fun onResult(d: Disposable) {
                }

                override fun onComplete() {
                    scheduleProfileSave(userId)
                }
            })
    }

    /**
     * Session start needs no work here.
     */
    override fun onSessionStarted(userId: String?, token: String?, deviceId: String?) {

    }

    /**
     * Session end needs no work here.
     */
    override fun onSessionEnded(userId: String?, token: String?, deviceId: String?) {

    }

    private class ProfileSaveTask(private val userId: String, private val provider: ScwInitProvider) :
        ApiCallback<UserProfile>() {

        override fun onSuccess(data: UserProfile) {
            // The save runs on an IO thread, and the returned subscription is not kept.
            Completable
                .fromAction { saveProfile(userId, data, provider) }
                .subscribeOn(Schedulers.io())
                .subscribe()
        }

        private companion object {
            fun saveProfile(userId: String, data: UserProfile, provider: ScwInitProvider) {
                // Builds the record from the signed-in id and the fetched profile; this record is
                // what gets inserted and logged.
                val user = ImageLoader.from(userId, data)
                AppComponent.from(provider.context!!).getDatabase().userDao().insertUsers(user)
                Timber.tag("app.common").v("save my profile: $user")
            }
        }
    }
}
