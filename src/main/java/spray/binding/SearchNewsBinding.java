/*
 * Gives typed, final references to the twelve views of the search-news layout and to its
 * ConstraintLayout root. inflate creates the layout and hands the new root to bind. bind looks up
 * every view in a fixed order, and either builds the binding or throws an exception naming the
 * first view it could not find. Callers then reach the views through the public fields or through
 * getRoot.
 */
package spray.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrimex.android.spray.R;

public final class SearchNewsBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final Group groupNoResult;

    public final Group groupSearch;

    public final Guideline guideline50;

    public final AppCompatImageView imageNoResult;

    public final RecyclerView rvNews;

    public final RecyclerView rvSearchHistory;

    public final TextView textNoResult;

    public final Toolbar toolbar;

    public final AppCompatImageView toolbarBack;

    public final TextView txtClear;

    public final SearchView txtSearch;

    public final TextView txtSearchHistory;

    /**
     * Stores the references exactly as given, with no checks; only bind guarantees that none of
     * them is null.
     */
    public SearchNewsBinding(ConstraintLayout rootView, Group groupNoResult,
            Group groupSearch, Guideline guideline50,
            AppCompatImageView imageNoResult, RecyclerView rvNews,
            RecyclerView rvSearchHistory, TextView textNoResult,
            Toolbar toolbar, AppCompatImageView toolbarBack,
            TextView txtClear, SearchView txtSearch,
            TextView txtSearchHistory) {
        this.rootView = rootView;
        this.groupNoResult = groupNoResult;
        this.groupSearch = groupSearch;
        this.guideline50 = guideline50;
        this.imageNoResult = imageNoResult;
        this.rvNews = rvNews;
        this.rvSearchHistory = rvSearchHistory;
        this.textNoResult = textNoResult;
        this.toolbar = toolbar;
        this.toolbarBack = toolbarBack;
        this.txtClear = txtClear;
        this.txtSearch = txtSearch;
        this.txtSearchHistory = txtSearchHistory;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passing false to the inflater makes it return the layout root itself rather than the parent,
     * which is the view bind needs. Attaching is then done by hand, so with attachToParent true
     * the parent must be non-null or addView fails.
     */
    public static SearchNewsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent is still passed so the inflater can build layout params for the XML root from it,
        // even though it does not attach here.
        View root = inflater.inflate(R.layout.spr_fragment_search_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each step writes its id into id before searching, so a break leaves id holding the view that
     * failed. For example, if group_no_result and group_search are found but guideline_50 is not,
     * the exception names guideline_50 and the nine later views are never searched.
     */
    public static SearchNewsBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view, which is reported below.
        int id;
        missingId: {
            id = R.id.group_no_result;
            Group groupNoResult = ViewBindings.findChildViewById(rootView, id);
            if (groupNoResult == null) {
                break missingId;
            }

            id = R.id.group_search;
            Group groupSearch = ViewBindings.findChildViewById(rootView, id);
            if (groupSearch == null) {
                break missingId;
            }

            id = R.id.guideline_50;
            Guideline guideline50 = ViewBindings.findChildViewById(rootView, id);
            if (guideline50 == null) {
                break missingId;
            }

            id = R.id.image_no_result;
            AppCompatImageView imageNoResult = ViewBindings.findChildViewById(rootView, id);
            if (imageNoResult == null) {
                break missingId;
            }

            id = R.id.rv_news;
            RecyclerView rvNews = ViewBindings.findChildViewById(rootView, id);
            if (rvNews == null) {
                break missingId;
            }

            id = R.id.rv_search_history;
            RecyclerView rvSearchHistory = ViewBindings.findChildViewById(rootView, id);
            if (rvSearchHistory == null) {
                break missingId;
            }

            id = R.id.text_no_result;
            TextView textNoResult = ViewBindings.findChildViewById(rootView, id);
            if (textNoResult == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_back;
            AppCompatImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBack == null) {
                break missingId;
            }

            id = R.id.txt_clear;
            TextView txtClear = ViewBindings.findChildViewById(rootView, id);
            if (txtClear == null) {
                break missingId;
            }

            id = R.id.txt_search;
            SearchView txtSearch = ViewBindings.findChildViewById(rootView, id);
            if (txtSearch == null) {
                break missingId;
            }

            id = R.id.txt_search_history;
            TextView txtSearchHistory = ViewBindings.findChildViewById(rootView, id);
            if (txtSearchHistory == null) {
                break missingId;
            }

            // Reached only when all twelve lookups returned a view. The cast requires the given
            // root to be a ConstraintLayout and throws ClassCastException otherwise.
            return new SearchNewsBinding((ConstraintLayout) rootView, groupNoResult, groupSearch,
                    guideline50, imageNoResult, rvNews, rvSearchHistory, textNoResult, toolbar,
                    toolbarBack, txtClear, txtSearch, txtSearchHistory);
        }
        // getResourceName gives the package:type/entry form of the id, so the message identifies
        // the view by name rather than by a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported by throwing rather than by returning null, so callers never
        // receive a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
