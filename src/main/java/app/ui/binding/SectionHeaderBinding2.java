/*
 * Gives typed access to a header built on a ConstraintLayout root, holding a sort image, a tint
 * image and a title text view. bind checks three child ids and treats the root itself as the
 * header container. It throws, naming the first missing id, if any of the three is not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrimex.android.livescore.R;

public final class SectionHeaderBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView imgSortBy;

    /**
     * This is the same object as rootView. bind assigns it by casting the root, since the id
     * search covers only the root's children.
     */
    @NonNull
    public final ConstraintLayout sectionHeader;

    @NonNull
    public final AppCompatImageView sectionHeaderTint;

    @NonNull
    public final TextView sectionHeaderTitle;

    public SectionHeaderBinding2(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView imgSortBy, @NonNull ConstraintLayout sectionHeader,
            @NonNull AppCompatImageView sectionHeaderTint,
            @NonNull TextView sectionHeaderTitle) {
        this.rootView = rootView;
        this.imgSortBy = imgSortBy;
        this.sectionHeader = sectionHeader;
        this.sectionHeaderTint = sectionHeaderTint;
        this.sectionHeaderTitle = sectionHeaderTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Example order of failure: if the root is not a ConstraintLayout, img_sort_by is still looked
     * up first. A missing img_sort_by throws NullPointerException; otherwise the cast below throws
     * ClassCastException before the tint and title are checked.
     */
    @NonNull
    public static SectionHeaderBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.img_sort_by;
            AppCompatImageView imgSortBy = ViewBindings.findChildViewById(rootView, id);
            if (imgSortBy == null) {
                break missingId;
            }

            // The cast happens between lookups, so a root of the wrong type fails here even if the
            // tint or title view is also missing.
            ConstraintLayout sectionHeader = (ConstraintLayout) rootView;

            id = R.id.section_header_tint;
            AppCompatImageView sectionHeaderTint = ViewBindings.findChildViewById(rootView, id);
            if (sectionHeaderTint == null) {
                break missingId;
            }

            id = R.id.section_header_title;
            TextView sectionHeaderTitle = ViewBindings.findChildViewById(rootView, id);
            if (sectionHeaderTitle == null) {
                break missingId;
            }

            // rootView is cast a second time here, and that yields the same object already held in
            // sectionHeader.
            return new SectionHeaderBinding2((ConstraintLayout) rootView, imgSortBy,
                    sectionHeader, sectionHeaderTint, sectionHeaderTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
