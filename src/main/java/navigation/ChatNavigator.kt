/*
 * Opens app screens by building implicit intents whose action is the app package name followed by
 * a screen suffix, with the arguments carried as extras. Most methods start from
 * AppContext.context and add FLAG_ACTIVITY_NEW_TASK, which Android requires when the starting
 * context is not an Activity. openSprayFragments and openLoginScreenWithTransition start from the
 * context or activity passed in by the caller. The profile and report entry points compare the
 * target with UserSession.userId before launching anything, and saveUserName rewrites a
 * ProfileCache entry instead of opening a screen. Each action must match an intent filter declared
 * by the target activity, or startActivity throws ActivityNotFoundException.
 */
package navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import app.context.AppContext
import com.dorrimex.android.common.R
import com.dorrimex.android.common.data.SimplePost
import session.UserSession
import java.io.Serializable

object ChatNavigator {

    fun openSimplePost(simplePost: SimplePost) {
        // Only a source equal to "article" opens the article screen; every other value, including
        // null, goes to the video screen.
        if (TextUtils.equals("article", simplePost.source)) openArticleDetail(simplePost) else openVideoDetail(
            simplePost
        )
    }

    fun openVideoDetail(simplePost: SimplePost) {
        val intent = Intent()
        // The action is scoped by package, e.g. package a.b gives a.b.OPEN_VIDEO_DETAIL.
        intent.action = "${AppContext.context.packageName}.OPEN_VIDEO_DETAIL"
        intent.putExtra("key_posit_item", simplePost)
        // Needed because the launch uses AppContext.context rather than an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppContext.context.startActivity(intent)
    }

    fun openArticleDetail(simplePost: SimplePost) {
        val intent = Intent()
        intent.action = "${AppContext.context.packageName}.OPEN_ARTICLE_DETAIL"
        // Uses the same key as the video path, so both detail screens read the post under
        // key_posit_item.
        intent.putExtra("key_posit_item", simplePost)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppContext.context.startActivity(intent)
    }

    fun openSprayDetail(sprayId: String) {
        val intent = Intent()
        intent.action = "${AppContext.context.packageName}.OPEN_SPRAY_DETAIL"
        intent.putExtra("extra_spray_id", sprayId)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppContext.context.startActivity(intent)
    }

    fun openMatchDetail(matchID: String, sportID: String, url: String, sportyWidgetUrl: String?) {
        val intent = Intent()
        // Sport ID sr:sport:5 alone routes to the tennis screen; every other sport shares
        // OPEN_MATCH_DETAIL with the same extras.
        intent.action = if (sportID == "sr:sport:5") "${AppContext.context.packageName}.OPEN_TENNIS_MATCH_DETAIL" else "${AppContext.context.packageName}.OPEN_MATCH_DETAIL"
        intent.putExtra("MATCH_EVENT_ID", matchID)
        intent.putExtra("LIVESCORE_WIDGET_URL", url)
        // sportyWidgetUrl may be null, and the receiver then reads null for this key.
        intent.putExtra(
            "LIVESCORE_SPORTY_WIDGET_URL",
            sportyWidgetUrl
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppContext.context.startActivity(intent)
    }

    fun openSprayFragments(context: Context) {
        val intent = Intent()
        // Uses the caller's context and sets no NEW_TASK flag, so context has to be an Activity
        // for startActivity to succeed.
        intent.action = "${context.packageName}.OPEN_HOME"
        intent.putExtra("key_navigate_to_spray_fragments", true)
        // CLEAR_TOP with SINGLE_TOP reuses an existing home activity in the task, finishes the
        // activities above it, and delivers this intent through onNewIntent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        context.startActivity(intent)
    }

    fun openEplVideoDetail(
        url: String,
        title: String,
        eplStreamingStartTime: Long,
        eplStreamingEndTime: Long
    ) {
        val intent = Intent()
        intent.action = "${AppContext.context.packageName}.OPEN_EPL_VIDEO_DETAIL"
        intent.putExtra("key_epl_streaming_url", url)
        // The title is stored under the date key, so the receiver reads the title from
        // key_epl_streaming_date.
        intent.putExtra("key_epl_streaming_date", title)
        // Start and end times are Long extras, so the receiver must read them with getLongExtra.
        intent.putExtra("key_epl_streaming_start_time", eplStreamingStartTime)
        intent.putExtra("key_epl_streaming_end_time", eplStreamingEndTime)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppContext.context.startActivity(intent)
    }

    fun openMyFavoriteLeague() {
        val intent = Intent()
        intent.action = "${AppContext.context.packageName}.OPEN_MY_FAVORITE_LEAGUE"
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppContext.context.startActivity(intent)
    }

    fun openMyFavoriteTeam() {
        val intent = Intent()
        intent.action = "${AppContext.context.packageName}.OPEN_MY_FAVORITE_TEAM"
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppContext.context.startActivity(intent)
    }

    fun openLoginScreen() {
        val loginIntent = Intent()
        loginIntent.action = "${AppContext.context.packageName}.OPEN_LOGIN_SCREEN"
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // False marks the plain launch; openLoginScreenWithTransition sends true for the animated
        // one.
        loginIntent.putExtra("login_is_transition_enabled", false)
        AppContext.context.startActivity(loginIntent)
    }

    /**
     * Chooses the animated launch when an activity is given, and otherwise the plain launch from
     * AppContext.
     */
    fun openLoginScreenFrom(activity: Activity? = null) {
        if (activity != null) {
            openLoginScreenWithTransition(activity)
        } else {
            openLoginScreen()
        }
    }

    fun openLoginScreenWithTransition(activity: Activity) {
        val loginIntent = Intent().apply {
            action = "${AppContext.context.packageName}.OPEN_LOGIN_SCREEN"
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("login_is_transition_enabled", true)
        }
        // Starts from the activity, so the overridePendingTransition call that must directly
        // follow startActivity applies to this launch.
        activity.startActivity(loginIntent)
        activity.overridePendingTransition(R.anim.scw_fade_in, R.anim.scw_fade_out)
    }

    @JvmStatic
    fun openChatRoom(userId: String) {
        val intent = Intent()
        intent.action = "${AppContext.context.packageName}.OPEN_CHAT_ROOM"
        intent.putExtra("key_user_id", userId)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppContext.context.startActivity(intent)
    }

    fun openSelectFavorite() {
        val intent = Intent()
        intent.action = "${AppContext.context.packageName}.OPEN_SELECT_FAVORITE"
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppContext.context.startActivity(intent)
    }

    @JvmStatic
    fun openHomeTab(tab: Int) {
        val intent = Intent()
        intent.action = "${AppContext.context.packageName}.OPEN_HOME"
        // tab is the index of the home tab to show; openProfileDetail passes 4 when the user is
        // viewing their own profile.
        intent.putExtra("key_tab_index", tab)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppContext.context.startActivity(intent)
    }

    fun openLeagueDetail(
        sportID: String,
        leagueId: String?,
        performId: String?,
        logoUrl: String,
        leagueName: String
    ) {
        val intent = Intent()
        intent.action = "${AppContext.context.packageName}.OPEN_LEAGUE_DETAIL"
        intent.putExtra("MATCH_SPORT_ID", sportID)
        // performId and leagueId are nullable, and both keys are put even when their value is
        // null.
        intent.putExtra("PERFORM_ID", performId)
        intent.putExtra("LEAGUE_ID", leagueId)
        intent.putExtra("LOGO_URL", logoUrl)
        intent.putExtra("LEAGUE_DETAIL_NAME", leagueName)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppContext.context.startActivity(intent)
    }

    fun openTeamDetail(
        sportID: String,
        teamId: String?,
        leagueID: String,
        logoUrl: String,
        teamName: String
    ) {
        val intent = Intent()
        intent.action = "${AppContext.context.packageName}.OPEN_TEAM_DETAIL"
        intent.putExtra("MATCH_SPORT_ID", sportID)
        intent.putExtra("TEAM_ID", teamId)
        intent.putExtra("LEAGUE_ID", leagueID)
        intent.putExtra("LOGO_URL", logoUrl)
        // LOGO_URL and MATCH_SPORT_ID reuse the league detail keys, while TEAM_ID and
        // TEAM_DETAIL_NAME belong to this screen only.
        intent.putExtra("TEAM_DETAIL_NAME", teamName)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppContext.context.startActivity(intent)
    }

    fun openMyFavorite() {
        val intent = Intent()
        intent.action = "${AppContext.context.packageName}.OPEN_MY_FAVORITE"
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppContext.context.startActivity(intent)
    }

    fun openRecommendFriend() {
        val intent = Intent()
        intent.action = "${AppContext.context.packageName}.OPEN_RECOMMEND_FRIEND"
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppContext.context.startActivity(intent)
    }

    fun openFriendsList(data: ArrayList<Serializable>? = null) {
        val intent = Intent()
        // data defaults to null, and the FRIENDS key is still put with a null value, so the
        // receiver must handle a missing list.
        intent.putExtra("FRIENDS", data)
        intent.action = "${AppContext.context.packageName}.OPEN_FRIENDS_LIST"
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppContext.context.startActivity(intent)
    }

    @JvmStatic
    fun openProfile(userId: String) {
        // Delegates without a fromUserId, so key_from_user_id arrives as null.
        openProfileDetail(userId)
    }

    fun openProfileDetail(userId: String, fromUserId: String? = null) {
        // When userId equals UserSession.userId, home tab 4 opens instead of OPEN_PROFILE_DETAIL.
        if (!TextUtils.equals(userId, UserSession.userId)) {
            val intent = Intent()
            intent.action =
                "${AppContext.context.packageName}.OPEN_PROFILE_DETAIL"
            intent.putExtra("key_user_id", userId)
            intent.putExtra("key_from_user_id", fromUserId)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            AppContext.context.startActivity(intent)
        } else
            openHomeTab(4)
    }

    @JvmStatic
    fun openReport(userId: String, userName: String) {
        // Reporting your own id does nothing, because no intent is built when userId matches
        // UserSession.userId.
        if (!TextUtils.equals(userId, UserSession.userId)) {
            val intent = Intent()
            intent.action = "${AppContext.context.packageName}.OPEN_REPORT"
            intent.putExtra("key_user_id", userId)
            intent.putExtra("key_user_name", userName)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            AppContext.context.startActivity(intent)
        }
    }

    /** Closes the given screen; without one there is nothing to close. */
    fun exitActivity(activity: Activity? = null) {
        activity?.finish()
    }

    /** Puts a renamed user's name into the cached profile, so screens reading the cache show it. */
    fun saveUserName(userId: String, userName: String) {
        val cache = app.profile.ProfileCache.getInstance()
        // A missing cache entry leaves the cache untouched; otherwise the stored profile is
        // replaced by a copy that differs only in username.
        cache.getProfile(userId)?.let { cache.putProfile(userId, it.copy(username = userName)) }
    }
}
