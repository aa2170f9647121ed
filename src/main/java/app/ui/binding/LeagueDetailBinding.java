/*
 * Gives typed access to the views of the league detail screen, whose root is a LinearLayout. Both
 * inflate overloads end in bind, which looks up six required child views by id and throws on the
 * first one it cannot find, so a returned binding never holds a missing view. Every field is final
 * and set once in the constructor. A new binding is needed whenever the view tree is inflated
 * again.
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

public final class LeagueDetailBinding implements ViewBinding {
    /**
     * Same object that getRoot returns; bind gets it by casting the view it was given, so it is
     * that exact view and not a child.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final ImageView leagueIcon;

    @NonNull
    public final TabLayout leagueTabs;

    @NonNull
    public final TextView leagueName;

    @NonNull
    public final ViewPager2 leagueViewPager;

    @NonNull
    public final ConstraintLayout scoreBoardContainer;

    public LeagueDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIcon,
                               @NonNull ImageView leagueIcon, @NonNull TabLayout leagueTabs, @NonNull TextView leagueName,
                               @NonNull ViewPager2 leagueViewPager, @NonNull ConstraintLayout scoreBoardContainer) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.leagueIcon = leagueIcon;
        this.leagueTabs = leagueTabs;
        this.leagueName = leagueName;
        this.leagueViewPager = leagueViewPager;
        this.scoreBoardContainer = scoreBoardContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LeagueDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has no container to build layout params from, so the root
        // keeps only what the layout itself declares and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LeagueDetailBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, even when attachToParent is true. Passing
        // parent still lets it derive layout params for the root, and the explicit addView below
        // does the attaching. A true attachToParent therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_league_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LeagueDetailBinding bind(@NonNull View rootView) {
        // Each lookup stores its id here before searching, so an early break leaves the id of the
        // first view not found. For example, if back_icon exists but league_icon does not, id is
        // R.id.league_icon at the throw and the remaining four lookups never run.
        int id;
        missingId:
        {
            id = R.id.back_icon;
            ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.league_icon;
            ImageView leagueIcon = ViewBindings.findChildViewById(rootView, id);
            if (leagueIcon == null) {
                break missingId;
            }

            id = R.id.league_layout_tab;
            TabLayout leagueTabs = ViewBindings.findChildViewById(rootView, id);
            if (leagueTabs == null) {
                break missingId;
            }

            id = R.id.league_name;
            TextView leagueName = ViewBindings.findChildViewById(rootView, id);
            if (leagueName == null) {
                break missingId;
            }

            id = R.id.league_view_pager;
            ViewPager2 leagueViewPager = ViewBindings.findChildViewById(rootView, id);
            if (leagueViewPager == null) {
                break missingId;
            }

            id = R.id.score_board_container;
            ConstraintLayout scoreBoardContainer = ViewBindings.findChildViewById(rootView, id);
            if (scoreBoardContainer == null) {
                break missingId;
            }

            // The cast assumes the root is a LinearLayout. A root of any other type fails here
            // with ClassCastException, not with the missing-view message.
            return new LeagueDetailBinding((LinearLayout) rootView, backIcon, leagueIcon, leagueTabs,
                    leagueName, leagueViewPager, scoreBoardContainer);
        }
        // Only reached through a break. getResourceName turns the numeric id into its
        // package:type/entry name, so the message names the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
