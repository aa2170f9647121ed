/*
 * Gives typed access to the team detail screen. Its views include the back and team icons, the
 * team name, the league name with its selector and its expand control, the tab strip and the pager
 * below it. Both inflate overloads hand the new root to bind, which requires nine children by id
 * and throws with the first missing one's resource name. The LinearLayout root and all children
 * are kept in final fields, so the binding matches one inflated tree for its whole life.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dorrimex.android.livescore.R;

public final class TeamDetailBinding implements ViewBinding {
    /**
     * The view passed to bind, returned unchanged by getRoot.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final ConstraintLayout scoreBoardContainer;

    @NonNull
    public final ImageView teamIcon;

    /**
     * Tab strip and pager are found separately by id; any pairing between teamLayoutTab and
     * teamViewPager is left to the code that uses this binding.
     */
    @NonNull
    public final TabLayout teamLayoutTab;

    @NonNull
    public final TextView teamLeagueName;

    /**
     * A ConstraintLayout found by id. It is required by bind like the leaf widgets inside it.
     */
    @NonNull
    public final ConstraintLayout teamLeagueSelector;

    @NonNull
    public final TextView teamName;

    @NonNull
    public final ViewPager2 teamViewPager;

    @NonNull
    public final ImageView viewMoreLeague;

    /**
     * Assigns each reference in order without validation. Three parameters are ImageViews and two
     * are TextViews, so a misordered call still compiles; bind passes them in declaration order.
     */
    public TeamDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIcon,
                             @NonNull ConstraintLayout scoreBoardContainer,
                             @NonNull ImageView teamIcon, @NonNull TabLayout teamLayoutTab,
                             @NonNull TextView teamLeagueName,
                             @NonNull ConstraintLayout teamLeagueSelector,
                             @NonNull TextView teamName, @NonNull ViewPager2 teamViewPager,
                             @NonNull ImageView viewMoreLeague) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.scoreBoardContainer = scoreBoardContainer;
        this.teamIcon = teamIcon;
        this.teamLayoutTab = teamLayoutTab;
        this.teamLeagueName = teamLeagueName;
        this.teamLeagueSelector = teamLeagueSelector;
        this.teamName = teamName;
        this.teamViewPager = teamViewPager;
        this.viewMoreLeague = viewMoreLeague;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TeamDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and with no parent, so only the layout's own root attributes apply.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TeamDetailBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is never delegated to the inflater. Parent, when given, only provides layout
        // params, and addView below attaches the root if attachToParent is true, which requires
        // parent to be non-null.
        View root = inflater.inflate(R.layout.activity_team_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TeamDetailBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so on a break it names the view that was not found.
        int id;
        missingId:
        {
            // Lookups follow alphabetical order of the id names and stop at the first failure. If
            // team_icon and view_more_league are both missing, only team_icon is reported.
            id = R.id.back_icon;
            ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.score_board_container;
            ConstraintLayout scoreBoardContainer = ViewBindings.findChildViewById(rootView, id);
            if (scoreBoardContainer == null) {
                break missingId;
            }

            id = R.id.team_icon;
            ImageView teamIcon = ViewBindings.findChildViewById(rootView, id);
            if (teamIcon == null) {
                break missingId;
            }

            id = R.id.team_layout_tab;
            TabLayout teamLayoutTab = ViewBindings.findChildViewById(rootView, id);
            if (teamLayoutTab == null) {
                break missingId;
            }

            id = R.id.team_league_name;
            TextView teamLeagueName = ViewBindings.findChildViewById(rootView, id);
            if (teamLeagueName == null) {
                break missingId;
            }

            id = R.id.team_league_selector;
            ConstraintLayout teamLeagueSelector = ViewBindings.findChildViewById(rootView, id);
            if (teamLeagueSelector == null) {
                break missingId;
            }

            id = R.id.team_name;
            TextView teamName = ViewBindings.findChildViewById(rootView, id);
            if (teamName == null) {
                break missingId;
            }

            id = R.id.team_view_pager;
            ViewPager2 teamViewPager = ViewBindings.findChildViewById(rootView, id);
            if (teamViewPager == null) {
                break missingId;
            }

            id = R.id.view_more_league;
            ImageView viewMoreLeague = ViewBindings.findChildViewById(rootView, id);
            if (viewMoreLeague == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeed. The cast requires the layout's root to
            // be a LinearLayout, else ClassCastException.
            return new TeamDetailBinding((LinearLayout) rootView, backIcon, scoreBoardContainer,
                    teamIcon, teamLayoutTab, teamLeagueName, teamLeagueSelector, teamName,
                    teamViewPager, viewMoreLeague);
        }
        // getResourceName expands the failed id into its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
