/*
 * Binds a more-item row: a LinearLayout root and its title TextView. bind finds the title and
 * returns both together, or throws a descriptive exception if the title id is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrimex.android.livescore.R;

public final class MoreItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView moreItemTitle;

    public MoreItemBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView moreItemTitle) {
        this.rootView = rootView;
        this.moreItemTitle = moreItemTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Only one child is required, so the only failure this method can report is more_item_title. A
     * root that is not a LinearLayout throws ClassCastException after the title is found.
     */
    @NonNull
    public static MoreItemBinding bind(@NonNull View rootView) {
        // The first missing child breaks out with its id, which is then reported.
        int id;
        missingId: {
            id = R.id.more_item_title;
            TextView moreItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (moreItemTitle == null) {
                break missingId;
            }

            return new MoreItemBinding((LinearLayout) rootView, moreItemTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
