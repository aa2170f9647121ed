package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.user.model.User
import di.AppComponent

/** The user's friends from the user table, as the share screen's friends page lists them. */
class ShareFriendsViewModel(application: Application) : AndroidViewModel(application) {
    val friends: LiveData<List<User>> = AppComponent.from(application).getDatabase().userDao().observeFriends()
}
