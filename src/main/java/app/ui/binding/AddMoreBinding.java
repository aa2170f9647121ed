/*
 * Gives typed access to the icon and text views inside a ConstraintLayout root. The views are
 * looked up by id once, in bind, so callers never search for them again. bind either returns a
 * binding with every field filled or throws an exception naming the first id it could not find.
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

public final class AddMoreBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView addMoreIcon;

    @NonNull
    public final TextView addMoreText;

    public AddMoreBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addMoreIcon,
            @NonNull TextView addMoreText) {
        this.rootView = rootView;
        this.addMoreIcon = addMoreIcon;
        this.addMoreText = addMoreText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddMoreBinding bind(@NonNull View rootView) {
        // id always holds the id most recently tried, so after a break it names the view that
        // failed. The labeled block lets every miss fall through to one shared throw.
        int id;
        missingId: {
            id = R.id.slc_add_more_icon;
            ImageView addMoreIcon = ViewBindings.findChildViewById(rootView, id);
            if (addMoreIcon == null) {
                break missingId;
            }

            id = R.id.slc_add_more_text;
            TextView addMoreText = ViewBindings.findChildViewById(rootView, id);
            if (addMoreText == null) {
                break missingId;
            }

            // The root is cast only after both lookups pass, so a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new AddMoreBinding((ConstraintLayout) rootView, addMoreIcon, addMoreText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
