/*
 * Binds a no-event view whose icon sits beside a Button rather than a text. bind finds the icon
 * and then the button and builds the instance from them and the ConstraintLayout root. If either
 * is missing, it throws with the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrimex.android.livescore.R;

public final class NoEventButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView noEventIcon;

    @NonNull
    public final Button noEventButton;

    public NoEventButtonBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView noEventIcon,
            @NonNull Button noEventButton) {
        this.rootView = rootView;
        this.noEventIcon = noEventIcon;
        this.noEventButton = noEventButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoEventButtonBinding bind(@NonNull View rootView) {
        // The first missing child breaks out with its id, which is then reported.
        int id;
        missingId: {
            id = R.id.no_event_icon;
            ImageView noEventIcon = ViewBindings.findChildViewById(rootView, id);
            if (noEventIcon == null) {
                break missingId;
            }

            // The button is looked up under no_event_text, the same id the text-based no-event
            // bindings use. The view under that id in this layout must be a Button, or the
            // assignment throws ClassCastException. A missing button is reported as no_event_text.
            id = R.id.no_event_text;
            Button noEventButton = ViewBindings.findChildViewById(rootView, id);
            if (noEventButton == null) {
                break missingId;
            }

            return new NoEventButtonBinding((ConstraintLayout) rootView, noEventIcon,
                noEventButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
