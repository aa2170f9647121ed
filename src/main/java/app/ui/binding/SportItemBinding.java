/*
 * Binds a small item layout whose ConstraintLayout root holds a sport icon and name. It offers
 * only bind, so the caller supplies an already inflated root and this class just finds the two
 * required children, throwing with the resource name of the first one missing. The root is stored
 * twice, as rootView and as container.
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

public final class SportItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Same object as rootView, not a separate child view.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView sportIcon;

    @NonNull
    public final TextView sportName;

    public SportItemBinding(@NonNull ConstraintLayout rootView,
                            @NonNull ConstraintLayout container, @NonNull ImageView sportIcon,
                            @NonNull TextView sportName) {
        this.rootView = rootView;
        this.container = container;
        this.sportIcon = sportIcon;
        this.sportName = sportName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SportItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The root is reused as container without an id lookup. A root of another type throws
            // ClassCastException here, before any child is searched.
            ConstraintLayout container = (ConstraintLayout) rootView;

            // Icon is checked before name; if both are absent, the message reports sport_icon.
            id = R.id.sport_icon;
            ImageView sportIcon = ViewBindings.findChildViewById(rootView, id);
            if (sportIcon == null) {
                break missingId;
            }

            id = R.id.sport_name;
            TextView sportName = ViewBindings.findChildViewById(rootView, id);
            if (sportName == null) {
                break missingId;
            }

            return new SportItemBinding((ConstraintLayout) rootView, container, sportIcon, sportName);
        }
        // Only reached by a break, when id still holds the failed lookup's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
