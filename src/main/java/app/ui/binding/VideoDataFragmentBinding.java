/*
 * Inflates or wraps a ConstraintLayout screen and exposes four of its children: an empty-state
 * image, a RecyclerView, an empty-state LinearLayout and a SwipeRefreshLayout. inflate creates the
 * views from the layout resource and hands the root to bind. bind finds each child by id and
 * throws, naming the first missing id. Callers can use bind directly on a view that was already
 * inflated.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrimex.android.livescore.R;

public final class VideoDataFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgSearchEmpty;

    @NonNull
    public final RecyclerView rvVideos;

    @NonNull
    public final LinearLayout slcEmpty;

    @NonNull
    public final SwipeRefreshLayout swipeToRefresh;

    public VideoDataFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imgSearchEmpty, @NonNull RecyclerView rvVideos,
            @NonNull LinearLayout slcEmpty, @NonNull SwipeRefreshLayout swipeToRefresh) {
        this.rootView = rootView;
        this.imgSearchEmpty = imgSearchEmpty;
        this.rvVideos = rvVideos;
        this.slcEmpty = slcEmpty;
        this.swipeToRefresh = swipeToRefresh;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Returns a binding for a freshly inflated view tree. attachToParent chooses whether the root
     * is added to parent here or left for the caller to add.
     */
    @NonNull
    public static VideoDataFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot set to false lets the inflater build layout params
        // suited to parent without adding the view yet, so the view is bound before any attach.
        View root = inflater.inflate(R.layout.slc_fragment_video_data, parent, false);
        if (attachToParent) {
            // parent is @Nullable, but this line dereferences it, so attachToParent true with a
            // null parent throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The four lookups run in order, and the first miss ends the search. Example: if rv_videos is
     * absent, id is R.id.rv_videos at the break, and slc_empty and swipe_to_refresh are never
     * checked.
     */
    @NonNull
    public static VideoDataFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.img_search_empty;
            ImageView imgSearchEmpty = ViewBindings.findChildViewById(rootView, id);
            if (imgSearchEmpty == null) {
                break missingId;
            }

            id = R.id.rv_videos;
            RecyclerView rvVideos = ViewBindings.findChildViewById(rootView, id);
            if (rvVideos == null) {
                break missingId;
            }

            id = R.id.slc_empty;
            LinearLayout slcEmpty = ViewBindings.findChildViewById(rootView, id);
            if (slcEmpty == null) {
                break missingId;
            }

            id = R.id.swipe_to_refresh;
            SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeToRefresh == null) {
                break missingId;
            }

            // The root is cast only after all four children are found, so a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new VideoDataFragmentBinding((ConstraintLayout) rootView, imgSearchEmpty,
                    rvVideos, slcEmpty, swipeToRefresh);
        }
        // Turns the id left over from the break into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
