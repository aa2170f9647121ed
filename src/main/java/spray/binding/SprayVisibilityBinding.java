/*
 * Gives typed, final references to the spray visibility layout: a ConstraintLayout root with a
 * cancel image, a title TextView, a plain View, a RadioGroup and two RadioButtons. inflate builds
 * the layout and passes its root to bind. bind finds all six views or throws an exception naming
 * the first missing one. getRoot returns the root that bind was given.
 */
package spray.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrimex.android.spray.R;

public final class SprayVisibilityBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final AppCompatImageView btnCancel;

    public final RadioButton radioFriends;

    public final RadioGroup radioGroup;

    public final RadioButton radioPublic;

    public final TextView txtTitle;

    public final View viewLine;

    public SprayVisibilityBinding(ConstraintLayout rootView,
            AppCompatImageView btnCancel, RadioButton radioFriends,
            RadioGroup radioGroup, RadioButton radioPublic,
            TextView txtTitle, View viewLine) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.radioFriends = radioFriends;
        this.radioGroup = radioGroup;
        this.radioPublic = radioPublic;
        this.txtTitle = txtTitle;
        this.viewLine = viewLine;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SprayVisibilityBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates detached, so the returned view is the layout root that bind expects. Attaching,
        // if requested, is done by addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.spr_fragment_spray_visibility, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view that holds views with these six ids beneath it, whether it came from
     * inflate or was inflated elsewhere. The root must still be a ConstraintLayout for the cast
     * below.
     */
    public static SprayVisibilityBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view, which is reported below.
        int id;
        missingId: {
            id = R.id.btn_cancel;
            AppCompatImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.radio_friends;
            RadioButton radioFriends = ViewBindings.findChildViewById(rootView, id);
            if (radioFriends == null) {
                break missingId;
            }

            id = R.id.radio_group;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.radio_public;
            RadioButton radioPublic = ViewBindings.findChildViewById(rootView, id);
            if (radioPublic == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.view_line;
            // viewLine is typed as a plain View, so a view of any class with this id satisfies the
            // lookup.
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            return new SprayVisibilityBinding((ConstraintLayout) rootView, btnCancel, radioFriends,
                    radioGroup, radioPublic, txtTitle, viewLine);
        }
        // For example, if btn_cancel and radio_friends are found but radio_group is not, the
        // message names radio_group, and radio_public, txtTitle and view_line are not searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
