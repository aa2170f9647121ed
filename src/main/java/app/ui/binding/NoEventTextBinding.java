/*
 * Binds the text-only no-event view: one TextView under a ConstraintLayout root, which bind
 * resolves and returns together with the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrimex.android.livescore.R;

public final class NoEventTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView noEventText;

    public NoEventTextBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView noEventText) {
        this.rootView = rootView;
        this.noEventText = noEventText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoEventTextBinding bind(@NonNull View rootView) {
        // The first missing child breaks out with its id, which is then reported.
        int id;
        missingId: {
            // This is the only lookup, so the exception below can name no id other than
            // no_event_text. The root cast runs only once the text is found.
            id = R.id.no_event_text;
            TextView noEventText = ViewBindings.findChildViewById(rootView, id);
            if (noEventText == null) {
                break missingId;
            }

            return new NoEventTextBinding((ConstraintLayout) rootView, noEventText);
        }
        // getResourceName yields the full package:type/entry form, which is what the message
        // shows.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
