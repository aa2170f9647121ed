/*
 * Gives typed access to a ConstraintLayout row where each of a home side and an away side has two
 * name views, five set cells and a final result. The row also holds the gamePeriod and gametime
 * text views, a favorite icon and two guidelines. bind checks twenty-one child ids one after
 * another and stops at the first miss. It either returns a binding whose twenty-three final fields
 * are all filled, or throws naming that id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrimex.android.livescore.R;

public final class MatchResultWideBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView awayFinalResult;

    /**
     * awayName1 and awayName2 are separate required views, so a layout offering only one name view
     * for a side fails bind at away_name_1 or away_name_2.
     */
    @NonNull
    public final TextView awayName1;

    @NonNull
    public final TextView awayName2;

    @NonNull
    public final TextView awaySet1;

    @NonNull
    public final TextView awaySet2;

    @NonNull
    public final TextView awaySet3;

    @NonNull
    public final TextView awaySet4;

    @NonNull
    public final TextView awaySet5;

    /**
     * Found through the same id search as the text views, so the layout must give this guideline
     * an id or bind throws.
     */
    @NonNull
    public final Guideline centerGuideline;

    @NonNull
    public final ImageView favoriteIcon;

    @NonNull
    public final TextView gamePeriod;

    @NonNull
    public final TextView gametime;

    @NonNull
    public final TextView homeFinalResult;

    @NonNull
    public final TextView homeName1;

    @NonNull
    public final TextView homeName2;

    @NonNull
    public final TextView homeSet1;

    @NonNull
    public final TextView homeSet2;

    @NonNull
    public final TextView homeSet3;

    @NonNull
    public final TextView homeSet4;

    @NonNull
    public final TextView homeSet5;

    @NonNull
    public final Guideline leftGuideline;

    /**
     * Refers to the very same view as rootView. bind fills it by casting the root, because the
     * child search covers only the root's descendants.
     */
    @NonNull
    public final ConstraintLayout layout;

    public MatchResultWideBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView awayFinalResult, @NonNull TextView awayName1,
            @NonNull TextView awayName2, @NonNull TextView awaySet1, @NonNull TextView awaySet2,
            @NonNull TextView awaySet3, @NonNull TextView awaySet4, @NonNull TextView awaySet5,
            @NonNull Guideline centerGuideline, @NonNull ImageView favoriteIcon,
            @NonNull TextView gamePeriod, @NonNull TextView gametime,
            @NonNull TextView homeFinalResult, @NonNull TextView homeName1,
            @NonNull TextView homeName2, @NonNull TextView homeSet1, @NonNull TextView homeSet2,
            @NonNull TextView homeSet3, @NonNull TextView homeSet4, @NonNull TextView homeSet5,
            @NonNull Guideline leftGuideline, @NonNull ConstraintLayout layout) {
        this.rootView = rootView;
        this.awayFinalResult = awayFinalResult;
        this.awayName1 = awayName1;
        this.awayName2 = awayName2;
        this.awaySet1 = awaySet1;
        this.awaySet2 = awaySet2;
        this.awaySet3 = awaySet3;
        this.awaySet4 = awaySet4;
        this.awaySet5 = awaySet5;
        this.centerGuideline = centerGuideline;
        this.favoriteIcon = favoriteIcon;
        this.gamePeriod = gamePeriod;
        this.gametime = gametime;
        this.homeFinalResult = homeFinalResult;
        this.homeName1 = homeName1;
        this.homeName2 = homeName2;
        this.homeSet1 = homeSet1;
        this.homeSet2 = homeSet2;
        this.homeSet3 = homeSet3;
        this.homeSet4 = homeSet4;
        this.homeSet5 = homeSet5;
        this.leftGuideline = leftGuideline;
        this.layout = layout;
    }

    /**
     * Returns the root ConstraintLayout, which is also what the layout field refers to.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run in declaration order, and the first null result jumps past the return to the
     * throw. So when several ids are missing, only the earliest in this order is reported.
     */
    @NonNull
    public static MatchResultWideBinding bind(@NonNull View rootView) {
        // Always set just before each lookup, so on a break it still holds the id whose view was
        // not found.
        int id;
        missingId: {
            id = R.id.away_final_result;
            TextView awayFinalResult = ViewBindings.findChildViewById(rootView, id);
            if (awayFinalResult == null) {
                break missingId;
            }

            // Example: if away_name_1 is present but away_name_2 is missing, id is
            // R.id.away_name_2 when the break runs, and the exception names away_name_2.
            id = R.id.away_name_1;
            TextView awayName1 = ViewBindings.findChildViewById(rootView, id);
            if (awayName1 == null) {
                break missingId;
            }

            id = R.id.away_name_2;
            TextView awayName2 = ViewBindings.findChildViewById(rootView, id);
            if (awayName2 == null) {
                break missingId;
            }

            id = R.id.away_set_1;
            TextView awaySet1 = ViewBindings.findChildViewById(rootView, id);
            if (awaySet1 == null) {
                break missingId;
            }

            id = R.id.away_set_2;
            TextView awaySet2 = ViewBindings.findChildViewById(rootView, id);
            if (awaySet2 == null) {
                break missingId;
            }

            id = R.id.away_set_3;
            TextView awaySet3 = ViewBindings.findChildViewById(rootView, id);
            if (awaySet3 == null) {
                break missingId;
            }

            id = R.id.away_set_4;
            TextView awaySet4 = ViewBindings.findChildViewById(rootView, id);
            if (awaySet4 == null) {
                break missingId;
            }

            id = R.id.away_set_5;
            TextView awaySet5 = ViewBindings.findChildViewById(rootView, id);
            if (awaySet5 == null) {
                break missingId;
            }

            id = R.id.center_guideline;
            Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
            if (centerGuideline == null) {
                break missingId;
            }

            id = R.id.favorite_icon;
            ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
            if (favoriteIcon == null) {
                break missingId;
            }

            id = R.id.game_period;
            TextView gamePeriod = ViewBindings.findChildViewById(rootView, id);
            if (gamePeriod == null) {
                break missingId;
            }

            id = R.id.gametime;
            TextView gametime = ViewBindings.findChildViewById(rootView, id);
            if (gametime == null) {
                break missingId;
            }

            id = R.id.home_final_result;
            TextView homeFinalResult = ViewBindings.findChildViewById(rootView, id);
            if (homeFinalResult == null) {
                break missingId;
            }

            id = R.id.home_name_1;
            TextView homeName1 = ViewBindings.findChildViewById(rootView, id);
            if (homeName1 == null) {
                break missingId;
            }

            id = R.id.home_name_2;
            TextView homeName2 = ViewBindings.findChildViewById(rootView, id);
            if (homeName2 == null) {
                break missingId;
            }

            id = R.id.home_set_1;
            TextView homeSet1 = ViewBindings.findChildViewById(rootView, id);
            if (homeSet1 == null) {
                break missingId;
            }

            id = R.id.home_set_2;
            TextView homeSet2 = ViewBindings.findChildViewById(rootView, id);
            if (homeSet2 == null) {
                break missingId;
            }

            id = R.id.home_set_3;
            TextView homeSet3 = ViewBindings.findChildViewById(rootView, id);
            if (homeSet3 == null) {
                break missingId;
            }

            id = R.id.home_set_4;
            TextView homeSet4 = ViewBindings.findChildViewById(rootView, id);
            if (homeSet4 == null) {
                break missingId;
            }

            id = R.id.home_set_5;
            TextView homeSet5 = ViewBindings.findChildViewById(rootView, id);
            if (homeSet5 == null) {
                break missingId;
            }

            // This is the last lookup. Passing it means all twenty-one children exist, and only
            // the cast of the root can still fail.
            id = R.id.left_guideline;
            Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
            if (leftGuideline == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, after every id
            // lookup has already succeeded.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            // The argument order must match the constructor's parameters one for one. The many
            // TextView arguments would let a swap compile silently and fill the wrong field.
            return new MatchResultWideBinding((ConstraintLayout) rootView, awayFinalResult,
                    awayName1, awayName2, awaySet1, awaySet2, awaySet3, awaySet4, awaySet5,
                    centerGuideline, favoriteIcon, gamePeriod, gametime, homeFinalResult,
                    homeName1, homeName2, homeSet1, homeSet2, homeSet3, homeSet4, homeSet5,
                    leftGuideline, layout);
        }
        // getResourceName maps the numeric id back to its package:type/entry name for a readable
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
