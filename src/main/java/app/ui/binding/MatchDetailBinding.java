/*
 * Gives typed access to every view of the match detail screen. That covers the score board with
 * team names, icons and scores, the favorite and back icons, the video player and its error view,
 * the radio playback panel, two web views, the layout guidelines and the layouts whose ids start
 * with stv or tv. The root is a ConstraintLayout, held twice: as rootView and as
 * matchDetailLayout. bind checks about thirty ids in turn and stops at the first absent one,
 * throwing with its resource name. One child is wrapped in its own nested binding instead of being
 * stored as a plain view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.dorrimex.android.livescore.R;
import com.dorrimex.android.sportyfm.ui.widget.RadioPlaybackPanel;

import ui.common.VideoErrorBinding;
import im.delight.android.webview.AdvancedWebView;

public final class MatchDetailBinding implements ViewBinding {
    /**
     * Same object as matchDetailLayout; bind fills both from the one root view it receives.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView awayScoreBasketball;

    @NonNull
    public final ImageView awayTeamIcon;

    @NonNull
    public final TextView awayTeamName;

    @NonNull
    public final ImageView backIcon;

    /**
     * Required like every other view here: if the layout drops it, bind throws even when no code
     * shows debug text.
     */
    @NonNull
    public final TextView debugTextView;

    @NonNull
    public final TextView gamePeriod;

    @NonNull
    public final TextView gameScore;

    /**
     * Same class as widgetView but found under its own id, so the two web views are separate
     * objects and both must exist in the layout.
     */
    @NonNull
    public final AdvancedWebView groupWidgetView;

    @NonNull
    public final TextView homeScoreBasketball;

    @NonNull
    public final ImageView homeTeamIcon;

    @NonNull
    public final TextView homeTeamName;

    @NonNull
    public final TextView leagueName;

    /**
     * Guidelines are looked up and required like visible views. Removing any of the five from the
     * layout makes bind throw, even though they only position other views.
     */
    @NonNull
    public final Guideline leftGuideline1;

    @NonNull
    public final Guideline leftGuideline2;

    @NonNull
    public final LinearLayout liveTrackerLayout;

    @NonNull
    public final Guideline middleGuideline;

    @NonNull
    public final ImageView myFavoriteMatchIcon;

    /**
     * Not looked up by id: bind assigns the root itself here, so changing this reference's layout
     * params or children changes rootView too.
     */
    @NonNull
    public final ConstraintLayout matchDetailLayout;

    /**
     * Player widget from the ExoPlayer UI library. bind requires it to be present under
     * player_view like the plain widgets.
     */
    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final RadioPlaybackPanel radioPlaybackPanel;

    @NonNull
    public final Guideline rightGuideline1;

    @NonNull
    public final Guideline rightGuideline2;

    @NonNull
    public final ConstraintLayout scoreBoardContainer;

    /**
     * The fields whose names start with stv are all required by bind; their types are fixed by
     * these declarations, so the layout must use matching view classes.
     */
    @NonNull
    public final AppCompatImageView stv;

    @NonNull
    public final LinearLayout stvLayout;

    @NonNull
    public final AppCompatImageView stvLiveTracker;

    @NonNull
    public final Guideline teamNameGuide;

    @NonNull
    public final ConstraintLayout tvControlLayout;

    /**
     * Holds a nested binding, not a View. It wraps the child found under video_error_view, and its
     * views are reached through that binding's own fields and getRoot.
     */
    @NonNull
    public final VideoErrorBinding videoErrorView;

    @NonNull
    public final NestedScrollView widgetContainer;

    @NonNull
    public final AdvancedWebView widgetView;

    /**
     * Assigns thirty-two references with no checks. The parameter order must match the call in
     * bind exactly, since several neighbouring parameters share a type and a swap would still
     * compile.
     */
    public MatchDetailBinding(@NonNull ConstraintLayout rootView,
                              @NonNull TextView awayScoreBasketball, @NonNull ImageView awayTeamIcon,
                              @NonNull TextView awayTeamName, @NonNull ImageView backIcon,
                              @NonNull TextView debugTextView, @NonNull TextView gamePeriod,
                              @NonNull TextView gameScore, @NonNull AdvancedWebView groupWidgetView,
                              @NonNull TextView homeScoreBasketball, @NonNull ImageView homeTeamIcon,
                              @NonNull TextView homeTeamName, @NonNull TextView leagueName,
                              @NonNull Guideline leftGuideline1, @NonNull Guideline leftGuideline2,
                              @NonNull LinearLayout liveTrackerLayout, @NonNull Guideline middleGuideline,
                              @NonNull ImageView myFavoriteMatchIcon,
                              @NonNull ConstraintLayout matchDetailLayout,
                              @NonNull PlayerView playerView, @NonNull RadioPlaybackPanel radioPlaybackPanel,
                              @NonNull Guideline rightGuideline1, @NonNull Guideline rightGuideline2,
                              @NonNull ConstraintLayout scoreBoardContainer,
                              @NonNull AppCompatImageView stv, @NonNull LinearLayout stvLayout,
                              @NonNull AppCompatImageView stvLiveTracker,
                              @NonNull Guideline teamNameGuide,
                              @NonNull ConstraintLayout tvControlLayout,
                              @NonNull VideoErrorBinding videoErrorView,
                              @NonNull NestedScrollView widgetContainer,
                              @NonNull AdvancedWebView widgetView) {
        this.rootView = rootView;
        this.awayScoreBasketball = awayScoreBasketball;
        this.awayTeamIcon = awayTeamIcon;
        this.awayTeamName = awayTeamName;
        this.backIcon = backIcon;
        this.debugTextView = debugTextView;
        this.gamePeriod = gamePeriod;
        this.gameScore = gameScore;
        this.groupWidgetView = groupWidgetView;
        this.homeScoreBasketball = homeScoreBasketball;
        this.homeTeamIcon = homeTeamIcon;
        this.homeTeamName = homeTeamName;
        this.leagueName = leagueName;
        this.leftGuideline1 = leftGuideline1;
        this.leftGuideline2 = leftGuideline2;
        this.liveTrackerLayout = liveTrackerLayout;
        this.middleGuideline = middleGuideline;
        this.myFavoriteMatchIcon = myFavoriteMatchIcon;
        this.matchDetailLayout = matchDetailLayout;
        this.playerView = playerView;
        this.radioPlaybackPanel = radioPlaybackPanel;
        this.rightGuideline1 = rightGuideline1;
        this.rightGuideline2 = rightGuideline2;
        this.scoreBoardContainer = scoreBoardContainer;
        this.stv = stv;
        this.stvLayout = stvLayout;
        this.stvLiveTracker = stvLiveTracker;
        this.teamNameGuide = teamNameGuide;
        this.tvControlLayout = tvControlLayout;
        this.videoErrorView = videoErrorView;
        this.widgetContainer = widgetContainer;
        this.widgetView = widgetView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MatchDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MatchDetailBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root itself. Parent, if given, only supplies layout
        // params, and the manual addView below attaches when requested. That branch needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_match_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MatchDetailBinding bind(@NonNull View rootView) {
        // Set just before each lookup, so after a break it still holds the id that failed. For
        // example, if player_view is absent, id is R.id.player_view when the block is left.
        int id;
        missingId:
        {
            // Id lookups follow alphabetical order of the id names, so when several views are
            // missing only the alphabetically first one is reported.
            id = R.id.away_score_basketball;
            TextView awayScoreBasketball = ViewBindings.findChildViewById(rootView, id);
            if (awayScoreBasketball == null) {
                break missingId;
            }

            id = R.id.away_team_icon;
            ImageView awayTeamIcon = ViewBindings.findChildViewById(rootView, id);
            if (awayTeamIcon == null) {
                break missingId;
            }

            id = R.id.away_team_name;
            TextView awayTeamName = ViewBindings.findChildViewById(rootView, id);
            if (awayTeamName == null) {
                break missingId;
            }

            id = R.id.back_icon;
            ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.debug_text_view;
            TextView debugTextView = ViewBindings.findChildViewById(rootView, id);
            if (debugTextView == null) {
                break missingId;
            }

            id = R.id.game_period;
            TextView gamePeriod = ViewBindings.findChildViewById(rootView, id);
            if (gamePeriod == null) {
                break missingId;
            }

            id = R.id.game_score;
            TextView gameScore = ViewBindings.findChildViewById(rootView, id);
            if (gameScore == null) {
                break missingId;
            }

            id = R.id.group_widget_view;
            AdvancedWebView groupWidgetView = ViewBindings.findChildViewById(rootView, id);
            if (groupWidgetView == null) {
                break missingId;
            }

            id = R.id.home_score_basketball;
            TextView homeScoreBasketball = ViewBindings.findChildViewById(rootView, id);
            if (homeScoreBasketball == null) {
                break missingId;
            }

            id = R.id.home_team_icon;
            ImageView homeTeamIcon = ViewBindings.findChildViewById(rootView, id);
            if (homeTeamIcon == null) {
                break missingId;
            }

            id = R.id.home_team_name;
            TextView homeTeamName = ViewBindings.findChildViewById(rootView, id);
            if (homeTeamName == null) {
                break missingId;
            }

            id = R.id.league_name;
            TextView leagueName = ViewBindings.findChildViewById(rootView, id);
            if (leagueName == null) {
                break missingId;
            }

            id = R.id.left_guideline_1;
            Guideline leftGuideline1 = ViewBindings.findChildViewById(rootView, id);
            if (leftGuideline1 == null) {
                break missingId;
            }

            id = R.id.left_guideline_2;
            Guideline leftGuideline2 = ViewBindings.findChildViewById(rootView, id);
            if (leftGuideline2 == null) {
                break missingId;
            }

            id = R.id.live_tracker_layout;
            LinearLayout liveTrackerLayout = ViewBindings.findChildViewById(rootView, id);
            if (liveTrackerLayout == null) {
                break missingId;
            }

            id = R.id.middle_guideline;
            Guideline middleGuideline = ViewBindings.findChildViewById(rootView, id);
            if (middleGuideline == null) {
                break missingId;
            }

            id = R.id.my_favorite_match_icon;
            ImageView myFavoriteMatchIcon = ViewBindings.findChildViewById(rootView, id);
            if (myFavoriteMatchIcon == null) {
                break missingId;
            }

            // No lookup and no id change here: the root itself becomes matchDetailLayout. A root
            // that is not a ConstraintLayout fails with ClassCastException at this point rather
            // than with the missing-view message.
            ConstraintLayout matchDetailLayout = (ConstraintLayout) rootView;

            id = R.id.player_view;
            PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }

            id = R.id.radioPlaybackPanel;
            RadioPlaybackPanel radioPlaybackPanel = ViewBindings.findChildViewById(rootView, id);
            if (radioPlaybackPanel == null) {
                break missingId;
            }

            id = R.id.right_guideline_1;
            Guideline rightGuideline1 = ViewBindings.findChildViewById(rootView, id);
            if (rightGuideline1 == null) {
                break missingId;
            }

            id = R.id.right_guideline_2;
            Guideline rightGuideline2 = ViewBindings.findChildViewById(rootView, id);
            if (rightGuideline2 == null) {
                break missingId;
            }

            id = R.id.score_board_container;
            ConstraintLayout scoreBoardContainer = ViewBindings.findChildViewById(rootView, id);
            if (scoreBoardContainer == null) {
                break missingId;
            }

            id = R.id.stv;
            AppCompatImageView stv = ViewBindings.findChildViewById(rootView, id);
            if (stv == null) {
                break missingId;
            }

            id = R.id.stv_layout;
            LinearLayout stvLayout = ViewBindings.findChildViewById(rootView, id);
            if (stvLayout == null) {
                break missingId;
            }

            id = R.id.stv_live_tracker;
            AppCompatImageView stvLiveTracker = ViewBindings.findChildViewById(rootView, id);
            if (stvLiveTracker == null) {
                break missingId;
            }

            id = R.id.team_name_guide;
            Guideline teamNameGuide = ViewBindings.findChildViewById(rootView, id);
            if (teamNameGuide == null) {
                break missingId;
            }

            id = R.id.tv_control_layout;
            ConstraintLayout tvControlLayout = ViewBindings.findChildViewById(rootView, id);
            if (tvControlLayout == null) {
                break missingId;
            }

            // Found as a plain View because its only use is to be wrapped by the nested binding on
            // the next step.
            id = R.id.video_error_view;
            View videoErrorView = ViewBindings.findChildViewById(rootView, id);
            if (videoErrorView == null) {
                break missingId;
            }
            // Runs before widget_container and widget_view are checked. Any exception from
            // VideoErrorBinding.bind propagates directly, since only a break reaches the
            // missing-view message below.
            VideoErrorBinding videoErrorBinding = VideoErrorBinding.bind(videoErrorView);

            id = R.id.widget_container;
            NestedScrollView widgetContainer = ViewBindings.findChildViewById(rootView, id);
            if (widgetContainer == null) {
                break missingId;
            }

            id = R.id.widget_view;
            AdvancedWebView widgetView = ViewBindings.findChildViewById(rootView, id);
            if (widgetView == null) {
                break missingId;
            }

            // Passes the nested binding, not the raw view, as the videoErrorView argument. The
            // same cast root fills both the rootView and matchDetailLayout slots.
            return new MatchDetailBinding((ConstraintLayout) rootView, awayScoreBasketball,
                    awayTeamIcon, awayTeamName, backIcon, debugTextView, gamePeriod, gameScore,
                    groupWidgetView, homeScoreBasketball, homeTeamIcon, homeTeamName, leagueName,
                    leftGuideline1, leftGuideline2, liveTrackerLayout, middleGuideline,
                    myFavoriteMatchIcon, matchDetailLayout, playerView, radioPlaybackPanel,
                    rightGuideline1, rightGuideline2, scoreBoardContainer, stv, stvLayout,
                    stvLiveTracker, teamNameGuide, tvControlLayout, videoErrorBinding, widgetContainer,
                    widgetView);
        }
        // Turns the failed id into its package:type/entry name so the NullPointerException message
        // says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
