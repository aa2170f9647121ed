/*
 * Gives typed access to an inflated layout whose root is a ConstraintLayout holding one TextView.
 * bind finds that view beneath the root and builds the binding.
 */
package spray.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrimex.android.spray.R;

public final class SearchHistoryBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView txtSearchHistory;

    public SearchHistoryBinding(ConstraintLayout rootView,
            TextView txtSearchHistory) {
        this.rootView = rootView;
        this.txtSearchHistory = txtSearchHistory;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SearchHistoryBinding bind(View rootView) {
        int id = R.id.txt_search_history;
        // A null result means the id is absent under rootView; it is turned into an exception
        // naming that id. The root is then cast, so it must be a ConstraintLayout.
        TextView txtSearchHistory = ViewBindings.findChildViewById(rootView, id);
        if (txtSearchHistory == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new SearchHistoryBinding((ConstraintLayout) rootView, txtSearchHistory);
    }
}
