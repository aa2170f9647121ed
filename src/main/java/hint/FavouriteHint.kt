/*
 * Stores in private shared preferences whether the favourites hint has been shown. Both checks
 * read that one flag, and show sets it and then opens the dialog.
 */
package hint

import android.content.Context
import app.context.AppContext
import com.afollestad.materialdialogs.MaterialDialog
import com.dorrimex.android.news.R
import navigation.ChatNavigator

/** The one-time prompt that points a signed-in user at choosing favourite sports, leagues and teams. */
object FavouriteHint {
    private const val PREFS = "favourite_hint"
    private const val KEY_SHOWN = "shown"

    /**
     * Reads through the app-wide context, so the checks need no context from the caller.
     */
    private fun prefs() = AppContext.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** True until the hint has been shown once. */
    fun isFirstFavourite(): Boolean = !prefs().getBoolean(KEY_SHOWN, false)

    /** True while the hint is still to be shown. */
    fun isFavouriteHintPrompted(): Boolean = isFirstFavourite()

    fun show(context: Context) {
        // Set before the dialog appears, so the hint counts as shown even if the user closes it
        // without tapping OK. apply writes the value asynchronously.
        prefs().edit().putBoolean(KEY_SHOWN, true).apply()
        MaterialDialog(context).show {
            message(R.string.sns_customise_your_sports_news_here)
            // Only OK opens the favourite chooser. Closing the dialog any other way opens nothing.
            positiveButton(android.R.string.ok) { ChatNavigator.openSelectFavorite() }
        }
    }
}
