/*
 * Gives typed access to a LinearLayout root and the one Space view inside it, which bind finds by
 * id. bind throws, naming the id, if that view is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrimex.android.livescore.R;

public final class SpaceBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Space space;

    public SpaceBinding(@NonNull LinearLayout rootView, @NonNull Space space) {
        this.rootView = rootView;
        this.space = space;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpaceBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            // The cast runs only after the Space is found, so a root that is not a LinearLayout
            // throws ClassCastException here rather than the missing-view exception.
            return new SpaceBinding((LinearLayout) rootView, space);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
