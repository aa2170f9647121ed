/*
 * Collects the views of a match row under a ConstraintLayout root: team names, scores and icons
 * for home and away; game status, time and period; live and radio images; a favorite icon; an icon
 * container; and three guidelines. bind looks up each child id in a fixed order and builds the
 * instance only when every one is present. The first absent id aborts the rest and is named in the
 * thrown exception. The content field is never looked up: it is the root itself, so after bind,
 * content and rootView point to the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrimex.android.livescore.R;

public final class MatchItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView awayName;

    @NonNull
    public final TextView awayScore;

    @NonNull
    public final AppCompatImageView awayTeamIcon;

    /**
     * Guidelines are found and held like any other view, so a layout missing any of the three
     * guidelines fails bind even if nothing else is absent.
     */
    @NonNull
    public final Guideline centerGuideline;

    @NonNull
    public final AppCompatImageView favoriteIcon;

    @NonNull
    public final TextView gamePeriod;

    @NonNull
    public final LinearLayout gameStatus;

    @NonNull
    public final TextView gameTime;

    @NonNull
    public final TextView homeName;

    @NonNull
    public final TextView homeScore;

    @NonNull
    public final AppCompatImageView homeTeamIcon;

    @NonNull
    public final LinearLayout iconContainer;

    @NonNull
    public final Guideline leftGuideline;

    @NonNull
    public final LinearLayout liveContainer;

    @NonNull
    public final AppCompatImageView liveImage;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final AppCompatImageView radioImage;

    @NonNull
    public final Guideline rightGuideline;

    /**
     * content and rootView are separate parameters, but bind passes the root for both; a direct
     * caller could pass different layouts.
     */
    public MatchItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView awayName,
            @NonNull TextView awayScore,
            @NonNull AppCompatImageView awayTeamIcon,
            @NonNull Guideline centerGuideline,
            @NonNull AppCompatImageView favoriteIcon,
            @NonNull TextView gamePeriod,
            @NonNull LinearLayout gameStatus,
            @NonNull TextView gameTime,
            @NonNull TextView homeName,
            @NonNull TextView homeScore,
            @NonNull AppCompatImageView homeTeamIcon,
            @NonNull LinearLayout iconContainer,
            @NonNull Guideline leftGuideline,
            @NonNull LinearLayout liveContainer,
            @NonNull AppCompatImageView liveImage,
            @NonNull ConstraintLayout content,
            @NonNull AppCompatImageView radioImage,
            @NonNull Guideline rightGuideline) {
        this.rootView = rootView;
        this.awayName = awayName;
        this.awayScore = awayScore;
        this.awayTeamIcon = awayTeamIcon;
        this.centerGuideline = centerGuideline;
        this.favoriteIcon = favoriteIcon;
        this.gamePeriod = gamePeriod;
        this.gameStatus = gameStatus;
        this.gameTime = gameTime;
        this.homeName = homeName;
        this.homeScore = homeScore;
        this.homeTeamIcon = homeTeamIcon;
        this.iconContainer = iconContainer;
        this.leftGuideline = leftGuideline;
        this.liveContainer = liveContainer;
        this.liveImage = liveImage;
        this.content = content;
        this.radioImage = radioImage;
        this.rightGuideline = rightGuideline;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run in this order: away name, score and icon; center guideline; favorite icon;
     * period, status and time; home name, score and icon; icon container; left guideline; live
     * container and image; radio image; right guideline. If both away_name and home_name are
     * absent, only away_name is reported.
     */
    @NonNull
    public static MatchItemBinding bind(@NonNull View rootView) {
      // The first missing child breaks out with its id, which is then reported.
      int id;
      missingId: {
        // Each step sets id before its lookup, so id holds the one that failed when control breaks
        // out.
        id = R.id.away_name;
        TextView awayName = ViewBindings.findChildViewById(rootView, id);
        if (awayName == null) {
          break missingId;
        }

        id = R.id.away_score;
        TextView awayScore = ViewBindings.findChildViewById(rootView, id);
        if (awayScore == null) {
          break missingId;
        }

        id = R.id.away_team_icon;
        AppCompatImageView awayTeamIcon = ViewBindings.findChildViewById(rootView, id);
        if (awayTeamIcon == null) {
          break missingId;
        }

        id = R.id.center_guideline;
        Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
        if (centerGuideline == null) {
          break missingId;
        }

        id = R.id.favorite_icon;
        AppCompatImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
        if (favoriteIcon == null) {
          break missingId;
        }

        id = R.id.game_period;
        TextView gamePeriod = ViewBindings.findChildViewById(rootView, id);
        if (gamePeriod == null) {
          break missingId;
        }

        id = R.id.game_status;
        // The lookup's result is typed by this assignment, so a view of another class under
        // game_status throws ClassCastException rather than reaching the missing-id path.
        LinearLayout gameStatus = ViewBindings.findChildViewById(rootView, id);
        if (gameStatus == null) {
          break missingId;
        }

        // The resource id is gametime, without an underscore, unlike game_period and game_status;
        // the field is still named gameTime.
        id = R.id.gametime;
        TextView gameTime = ViewBindings.findChildViewById(rootView, id);
        if (gameTime == null) {
          break missingId;
        }

        id = R.id.home_name;
        TextView homeName = ViewBindings.findChildViewById(rootView, id);
        if (homeName == null) {
          break missingId;
        }

        id = R.id.home_score;
        TextView homeScore = ViewBindings.findChildViewById(rootView, id);
        if (homeScore == null) {
          break missingId;
        }

        id = R.id.home_team_icon;
        AppCompatImageView homeTeamIcon = ViewBindings.findChildViewById(rootView, id);
        if (homeTeamIcon == null) {
          break missingId;
        }

        id = R.id.icon_container;
        LinearLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
        if (iconContainer == null) {
          break missingId;
        }

        id = R.id.left_guideline;
        Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
        if (leftGuideline == null) {
          break missingId;
        }

        id = R.id.live_container;
        LinearLayout liveContainer = ViewBindings.findChildViewById(rootView, id);
        if (liveContainer == null) {
          break missingId;
        }

        id = R.id.live_image;
        AppCompatImageView liveImage = ViewBindings.findChildViewById(rootView, id);
        if (liveImage == null) {
          break missingId;
        }

        // No lookup happens here: the root is cast directly, so this step cannot break out. A
        // wrong root type fails here, before radio_image and right_guideline are checked.
        ConstraintLayout content = (ConstraintLayout) rootView;

        id = R.id.radio_image;
        AppCompatImageView radioImage = ViewBindings.findChildViewById(rootView, id);
        if (radioImage == null) {
          break missingId;
        }

        id = R.id.right_guideline;
        Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
        if (rightGuideline == null) {
          break missingId;
        }

        return new MatchItemBinding((ConstraintLayout) rootView, awayName, awayScore, awayTeamIcon,
            centerGuideline, favoriteIcon, gamePeriod, gameStatus, gameTime, homeName, homeScore,
            homeTeamIcon, iconContainer, leftGuideline, liveContainer, liveImage, content,
            radioImage, rightGuideline);
      }
      // The id reaching here is one of the seventeen looked-up ids, never the root's own.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
