/*
 * Binds an item layout that shows only a sport name inside a ConstraintLayout root. With no
 * inflate methods, callers pass an inflated root to bind, which requires one child, sport_name,
 * and throws with its resource name if absent. rootView and container refer to the same root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrimex.android.livescore.R;

public final class SportNameItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Alias of rootView; both come from the one root cast in bind.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView sportName;

    public SportNameItemBinding(@NonNull ConstraintLayout rootView,
                                @NonNull ConstraintLayout container, @NonNull TextView sportName) {
        this.rootView = rootView;
        this.container = container;
        this.sportName = sportName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SportNameItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Cast without lookup, so a root that is not a ConstraintLayout fails here with
            // ClassCastException instead of the missing-view message.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.sport_name;
            TextView sportName = ViewBindings.findChildViewById(rootView, id);
            if (sportName == null) {
                break missingId;
            }

            return new SportNameItemBinding((ConstraintLayout) rootView, container, sportName);
        }
        // With a single lookup, id is always R.id.sport_name at this point.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
