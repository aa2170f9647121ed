/*
 * Maps each emission of observeFriends through a filter that keeps the users whose isFriend is
 * true, so the list always holds a subset of that query's rows.
 */
package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.user.model.User
import di.AppComponent
import livedata.LiveDataMerger

/** The user's friends (the users of the user table whose relation is friend), as the share screen's friends page lists them. */
class ShareFriendsViewModel(application: Application) : AndroidViewModel(application) {
    val friends: LiveData<List<User>> = LiveDataMerger.map(AppComponent.from(application).getDatabase().userDao().observeFriends()) {
        users -> users.filter { it.isFriend }
    }
}
