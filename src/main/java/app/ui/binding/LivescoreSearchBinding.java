/*
 * Gives typed access to the views of the livescore search screen: the search bar, the three
 * search-type buttons, the results list and the search-history area with its flow of entries and
 * clear action. Callers either inflate the layout or pass an already inflated LinearLayout root to
 * bind. bind finds ten required children by id and returns a binding only when all are present;
 * otherwise it throws with the resource name of the first missing one. The binding keeps no state
 * beyond these final references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrimex.android.common.ui.FlowLayout;
import com.dorrimex.android.common.widget.SimpleSearchAppBar;
import com.dorrimex.android.livescore.R;

public final class LivescoreSearchBinding implements ViewBinding {
    /**
     * Identical to the view handed to bind and returned by getRoot.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView clearText;

    /**
     * Custom container type; like every other field it must be present in the layout under its id
     * or bind fails.
     */
    @NonNull
    public final FlowLayout flow;

    @NonNull
    public final TextView historyLabel;

    @NonNull
    public final Button leaguesButton;

    /**
     * Found by id like the plain widgets, so the layout must declare it with exactly the class
     * SimpleSearchAppBar or a subclass; a view of another class under that id makes the assignment
     * in bind throw ClassCastException.
     */
    @NonNull
    public final SimpleSearchAppBar livescoreSearchBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout searchHistoryLayout;

    @NonNull
    public final LinearLayoutCompat searchTypeLayout;

    @NonNull
    public final Button teamsButton;

    @NonNull
    public final Button topButton;

    /**
     * Plain field assignment in parameter order. Passing views from different trees would not be
     * detected here, so bind is the expected way to build one.
     */
    public LivescoreSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView clearText,
                                  @NonNull FlowLayout flow, @NonNull TextView historyLabel,
                                  @NonNull Button leaguesButton,
                                  @NonNull SimpleSearchAppBar livescoreSearchBar,
                                  @NonNull RecyclerView recyclerView,
                                  @NonNull ConstraintLayout searchHistoryLayout,
                                  @NonNull LinearLayoutCompat searchTypeLayout,
                                  @NonNull Button teamsButton,
                                  @NonNull Button topButton) {
        this.rootView = rootView;
        this.clearText = clearText;
        this.flow = flow;
        this.historyLabel = historyLabel;
        this.leaguesButton = leaguesButton;
        this.livescoreSearchBar = livescoreSearchBar;
        this.recyclerView = recyclerView;
        this.searchHistoryLayout = searchHistoryLayout;
        this.searchTypeLayout = searchTypeLayout;
        this.teamsButton = teamsButton;
        this.topButton = topButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LivescoreSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LivescoreSearchBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false on purpose. The inflater then only uses parent, when
        // given, to create layout params, and the addView below attaches the root only if asked.
        // With attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.activity_livescore_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LivescoreSearchBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. After a break it names the first missing view,
        // which the message after the labeled block reports.
        int id;
        missingId:
        {
            // Lookups run in alphabetical order of the id names, and the first absent one wins.
            // With both flow and top_button missing, the message names flow, and fixing it would
            // then surface top_button on the next run.
            id = R.id.clear_text;
            TextView clearText = ViewBindings.findChildViewById(rootView, id);
            if (clearText == null) {
                break missingId;
            }

            id = R.id.flow;
            FlowLayout flow = ViewBindings.findChildViewById(rootView, id);
            if (flow == null) {
                break missingId;
            }

            id = R.id.history_label;
            TextView historyLabel = ViewBindings.findChildViewById(rootView, id);
            if (historyLabel == null) {
                break missingId;
            }

            id = R.id.leagues_button;
            Button leaguesButton = ViewBindings.findChildViewById(rootView, id);
            if (leaguesButton == null) {
                break missingId;
            }

            id = R.id.livescore_search_bar;
            SimpleSearchAppBar livescoreSearchBar = ViewBindings.findChildViewById(rootView, id);
            if (livescoreSearchBar == null) {
                break missingId;
            }

            // Unlike the other ids, this one is camelCase; the lookup uses it as declared, so
            // renaming it in the layout means changing this constant too.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.search_history_layout;
            ConstraintLayout searchHistoryLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchHistoryLayout == null) {
                break missingId;
            }

            id = R.id.search_type_layout;
            LinearLayoutCompat searchTypeLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchTypeLayout == null) {
                break missingId;
            }

            id = R.id.teams_button;
            Button teamsButton = ViewBindings.findChildViewById(rootView, id);
            if (teamsButton == null) {
                break missingId;
            }

            id = R.id.top_button;
            Button topButton = ViewBindings.findChildViewById(rootView, id);
            if (topButton == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded. The root cast requires a LinearLayout
            // at the top of the layout; another root type throws ClassCastException here.
            return new LivescoreSearchBinding((LinearLayout) rootView, clearText, flow, historyLabel,
                    leaguesButton, livescoreSearchBar, recyclerView, searchHistoryLayout,
                    searchTypeLayout, teamsButton, topButton);
        }
        // Converts the failed id into its full package:type/entry resource name for the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
