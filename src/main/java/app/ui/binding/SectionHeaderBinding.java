/*
 * Binds a section header: a ConstraintLayout root and its title TextView. sectionLayout is not a
 * separate child but the root itself, so after bind, rootView and sectionLayout refer to the same
 * object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrimex.android.livescore.R;

public final class SectionHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout sectionLayout;

    @NonNull
    public final TextView sectionHeaderTitle;

    public SectionHeaderBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout sectionLayout,
            @NonNull TextView sectionHeaderTitle) {
        this.rootView = rootView;
        this.sectionLayout = sectionLayout;
        this.sectionHeaderTitle = sectionHeaderTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SectionHeaderBinding bind(@NonNull View rootView) {
        // The first missing child breaks out with its id, which is then reported.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException whether or not the title exists. It also means sectionLayout can
            // never trigger the missing-id path.
            ConstraintLayout sectionLayout = (ConstraintLayout) rootView;

            id = R.id.section_header_title;
            TextView sectionHeaderTitle = ViewBindings.findChildViewById(rootView, id);
            if (sectionHeaderTitle == null) {
                break missingId;
            }

            return new SectionHeaderBinding((ConstraintLayout) rootView, sectionLayout,
                sectionHeaderTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
