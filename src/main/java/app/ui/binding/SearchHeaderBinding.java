/*
 * Binds a search header row: a LinearLayout root with a title text and a view-all text. bind looks
 * up the title and then the view-all text. When both exist it returns them with the cast root;
 * otherwise it throws naming whichever was absent first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrimex.android.livescore.R;

public final class SearchHeaderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView searchHeaderTitle;

    @NonNull
    public final TextView searchHeaderViewAll;

    public SearchHeaderBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView searchHeaderTitle,
            @NonNull TextView searchHeaderViewAll) {
        this.rootView = rootView;
        this.searchHeaderTitle = searchHeaderTitle;
        this.searchHeaderViewAll = searchHeaderViewAll;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchHeaderBinding bind(@NonNull View rootView) {
        // The first missing child breaks out with its id, which is then reported.
        int id;
        missingId: {
            id = R.id.search_header_title;
            TextView searchHeaderTitle = ViewBindings.findChildViewById(rootView, id);
            if (searchHeaderTitle == null) {
                break missingId;
            }

            // Reached only after the title was found. If this lookup fails, id now holds
            // search_header_view_all, and that is the name the exception reports.
            id = R.id.search_header_view_all;
            TextView searchHeaderViewAll = ViewBindings.findChildViewById(rootView, id);
            if (searchHeaderViewAll == null) {
                break missingId;
            }

            // The cast to LinearLayout is the last check, so a wrong root type surfaces only after
            // both children are present.
            return new SearchHeaderBinding((LinearLayout) rootView, searchHeaderTitle,
                searchHeaderViewAll);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
