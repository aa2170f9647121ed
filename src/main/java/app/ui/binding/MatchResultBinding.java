/*
 * Gives typed access to a ConstraintLayout row with these views: a name, five set cells and a
 * final result for each of a home side and an away side, the gamePeriod and gametime text views, a
 * favorite icon and two guidelines. bind resolves nineteen child views by id in a fixed order. It
 * then builds the binding in one step, or throws naming the first id it fails to find. Every field
 * is final and is set only by the constructor, so a binding does not change after bind returns.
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

public final class MatchResultBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView awayFinalResult;

    @NonNull
    public final TextView awayName;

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
     * Guidelines are matched by id just like the text views, so the layout must give this
     * guideline an id or bind throws.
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
    public final TextView homeName;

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
     * This is the same object as rootView. bind fills it by casting the root instead of looking it
     * up by id, because the child search looks among the root's children and does not match the
     * root itself.
     */
    @NonNull
    public final ConstraintLayout layout;

    public MatchResultBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView awayFinalResult, @NonNull TextView awayName,
            @NonNull TextView awaySet1, @NonNull TextView awaySet2, @NonNull TextView awaySet3,
            @NonNull TextView awaySet4, @NonNull TextView awaySet5,
            @NonNull Guideline centerGuideline, @NonNull ImageView favoriteIcon,
            @NonNull TextView gamePeriod, @NonNull TextView gametime,
            @NonNull TextView homeFinalResult, @NonNull TextView homeName,
            @NonNull TextView homeSet1, @NonNull TextView homeSet2, @NonNull TextView homeSet3,
            @NonNull TextView homeSet4, @NonNull TextView homeSet5,
            @NonNull Guideline leftGuideline, @NonNull ConstraintLayout layout) {
        this.rootView = rootView;
        this.awayFinalResult = awayFinalResult;
        this.awayName = awayName;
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
        this.homeName = homeName;
        this.homeSet1 = homeSet1;
        this.homeSet2 = homeSet2;
        this.homeSet3 = homeSet3;
        this.homeSet4 = homeSet4;
        this.homeSet5 = homeSet5;
        this.leftGuideline = leftGuideline;
        this.layout = layout;
    }

    /**
     * Returns the same ConstraintLayout that the layout field holds; callers use it as the row's
     * top-level view.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each lookup runs only if every earlier one succeeded, so one call reports at most one
     * missing view. If the root is not a ViewGroup, it has no children to search, and the very
     * first id fails.
     */
    @NonNull
    public static MatchResultBinding bind(@NonNull View rootView) {
        // Holds the id most recently tried. After a break, this is the id of the missing view, and
        // the code after the labeled block turns it into a resource name.
        int id;
        missingId: {
            // Example: if both away_name and home_name are absent, the break at away_name leaves
            // id at R.id.away_name, and the message names only that view.
            id = R.id.away_final_result;
            TextView awayFinalResult = ViewBindings.findChildViewById(rootView, id);
            if (awayFinalResult == null) {
                break missingId;
            }

            id = R.id.away_name;
            TextView awayName = ViewBindings.findChildViewById(rootView, id);
            if (awayName == null) {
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

            id = R.id.home_name;
            TextView homeName = ViewBindings.findChildViewById(rootView, id);
            if (homeName == null) {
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

            id = R.id.left_guideline;
            Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
            if (leftGuideline == null) {
                break missingId;
            }

            // The root is cast, not looked up. A root of any other type throws ClassCastException
            // here, after all nineteen lookups have passed.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            // Arguments must follow the constructor's parameter order exactly. Because most of
            // them are TextViews, a swapped pair would still compile and bind text to the wrong
            // cell.
            return new MatchResultBinding((ConstraintLayout) rootView, awayFinalResult, awayName,
                    awaySet1, awaySet2, awaySet3, awaySet4, awaySet5, centerGuideline, favoriteIcon,
                    gamePeriod, gametime, homeFinalResult, homeName, homeSet1, homeSet2, homeSet3,
                    homeSet4, homeSet5, leftGuideline, layout);
        }
        // getResourceName turns the numeric id into its package:type/entry form, so the message
        // points at the layout entry that is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
