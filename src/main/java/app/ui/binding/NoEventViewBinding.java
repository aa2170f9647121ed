/*
 * Holds the icon and text of a no-event view under a ConstraintLayout root. It matches the
 * no-event binding in fields and lookup order and differs only in class. bind checks the icon
 * first, so a layout lacking both reports no_event_icon.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrimex.android.livescore.R;

public final class NoEventViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView noEventIcon;

    @NonNull
    public final TextView noEventText;

    public NoEventViewBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView noEventIcon,
            @NonNull TextView noEventText) {
        this.rootView = rootView;
        this.noEventIcon = noEventIcon;
        this.noEventText = noEventText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The ids checked are the same no_event_icon and no_event_text used by the other no-event
     * bindings. A layout that satisfies this class also satisfies the no-event binding, provided
     * its root is a ConstraintLayout.
     */
    @NonNull
    public static NoEventViewBinding bind(@NonNull View rootView) {
        // The first missing child breaks out with its id, which is then reported.
        int id;
        missingId: {
            id = R.id.no_event_icon;
            ImageView noEventIcon = ViewBindings.findChildViewById(rootView, id);
            if (noEventIcon == null) {
                break missingId;
            }

            id = R.id.no_event_text;
            TextView noEventText = ViewBindings.findChildViewById(rootView, id);
            if (noEventText == null) {
                break missingId;
            }

            return new NoEventViewBinding((ConstraintLayout) rootView, noEventIcon, noEventText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
