/*
 * Wraps a date title row: bind looks up its single TextView under the root and returns both
 * together, or throws naming the missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrimex.android.livescore.R;

public final class DateTitleBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView dateTitle;

    public DateTitleBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView dateTitle) {
        this.rootView = rootView;
        this.dateTitle = dateTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The root must be a LinearLayout; otherwise the cast at the return throws ClassCastException,
     * and only after the child has been found.
     */
    @NonNull
    public static DateTitleBinding bind(@NonNull View rootView) {
        // The first missing child breaks out with its id, which is then reported.
        int id;
        missingId: {
            id = R.id.date_title;
            TextView dateTitle = ViewBindings.findChildViewById(rootView, id);
            if (dateTitle == null) {
                break missingId;
            }

            return new DateTitleBinding((LinearLayout) rootView, dateTitle);
        }
        // Resolves the id to its resource name so the exception names the view rather than a bare
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
