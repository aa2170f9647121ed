/*
 * Gives typed, final references to the spray data layout: a RelativeLayout root and nine views
 * beneath it, among them a SwipeRefreshLayout, a RecyclerView and two ConstraintLayout panels.
 * inflate builds the layout and passes its root to bind. bind resolves every view in field order,
 * and either returns the binding or throws an exception naming the first view that is absent.
 */
package spray.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrimex.android.spray.R;

public final class SprayDataBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final AppCompatImageView imgSearchEmpty;

    public final RecyclerView rvSpray;

    public final Button snsBtnEmptySpray;

    public final ConstraintLayout snsEmptySearch;

    public final ConstraintLayout snsEmptySpray;

    public final AppCompatImageView snsImageEmptySpray;

    public final TextView snsTitleEmptySpray;

    public final TextView snsTxtEmptySpray;

    public final SwipeRefreshLayout swipeToRefresh;

    /**
     * Copies the references without checking them. bind is the path that ensures each one is
     * non-null and that the root really is a RelativeLayout.
     */
    public SprayDataBinding(RelativeLayout rootView,
            AppCompatImageView imgSearchEmpty, RecyclerView rvSpray,
            Button snsBtnEmptySpray, ConstraintLayout snsEmptySearch,
            ConstraintLayout snsEmptySpray, AppCompatImageView snsImageEmptySpray,
            TextView snsTitleEmptySpray, TextView snsTxtEmptySpray,
            SwipeRefreshLayout swipeToRefresh) {
        this.rootView = rootView;
        this.imgSearchEmpty = imgSearchEmpty;
        this.rvSpray = rvSpray;
        this.snsBtnEmptySpray = snsBtnEmptySpray;
        this.snsEmptySearch = snsEmptySearch;
        this.snsEmptySpray = snsEmptySpray;
        this.snsImageEmptySpray = snsImageEmptySpray;
        this.snsTitleEmptySpray = snsTitleEmptySpray;
        this.snsTxtEmptySpray = snsTxtEmptySpray;
        this.swipeToRefresh = swipeToRefresh;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static SprayDataBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout root itself, which bind needs.
        // parent, if given, only supplies layout params here.
        View root = inflater.inflate(R.layout.spr_fragment_spray_data, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SprayDataBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view, which is reported below.
        int id;
        // For example, if img_search_empty and rv_spray exist but sns_btn_empty_spray does not, id
        // still holds sns_btn_empty_spray when the block is left. That is the name reported, and
        // the six later views are never looked up.
        missingId: {
            id = R.id.img_search_empty;
            AppCompatImageView imgSearchEmpty = ViewBindings.findChildViewById(rootView, id);
            if (imgSearchEmpty == null) {
                break missingId;
            }

            id = R.id.rv_spray;
            RecyclerView rvSpray = ViewBindings.findChildViewById(rootView, id);
            if (rvSpray == null) {
                break missingId;
            }

            id = R.id.sns_btn_empty_spray;
            Button snsBtnEmptySpray = ViewBindings.findChildViewById(rootView, id);
            if (snsBtnEmptySpray == null) {
                break missingId;
            }

            id = R.id.sns_empty_search;
            ConstraintLayout snsEmptySearch = ViewBindings.findChildViewById(rootView, id);
            if (snsEmptySearch == null) {
                break missingId;
            }

            id = R.id.sns_empty_spray;
            ConstraintLayout snsEmptySpray = ViewBindings.findChildViewById(rootView, id);
            if (snsEmptySpray == null) {
                break missingId;
            }

            id = R.id.sns_image_empty_spray;
            AppCompatImageView snsImageEmptySpray = ViewBindings.findChildViewById(rootView, id);
            if (snsImageEmptySpray == null) {
                break missingId;
            }

            id = R.id.sns_title_empty_spray;
            TextView snsTitleEmptySpray = ViewBindings.findChildViewById(rootView, id);
            if (snsTitleEmptySpray == null) {
                break missingId;
            }

            id = R.id.sns_txt_empty_spray;
            TextView snsTxtEmptySpray = ViewBindings.findChildViewById(rootView, id);
            if (snsTxtEmptySpray == null) {
                break missingId;
            }

            id = R.id.swipe_to_refresh;
            SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeToRefresh == null) {
                break missingId;
            }

            // Only reached when all nine lookups returned views. Casting to RelativeLayout throws
            // ClassCastException if bind is given a root of another type.
            return new SprayDataBinding((RelativeLayout) rootView, imgSearchEmpty, rvSpray,
                    snsBtnEmptySpray, snsEmptySearch, snsEmptySpray, snsImageEmptySpray,
                    snsTitleEmptySpray, snsTxtEmptySpray, swipeToRefresh);
        }
        // The id is turned into its resource name through the root view's Resources, so the
        // message shows a readable name instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
