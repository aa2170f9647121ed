/*
 * Gives typed access to the tennis match detail screen under a ConstraintLayout root: back and
 * favorite icons, a right guideline, a score board container, a scrolling widget container and two
 * web views. Two inflate overloads expand the activity layout, the short one with no parent and no
 * attaching, and both end in bind. bind resolves the seven children in a fixed order. It either
 * builds the instance or throws naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrimex.android.livescore.R;

import im.delight.android.webview.AdvancedWebView;

/**
 * View binding for the tennis match detail activity layout.
 */
public final class TennisMatchDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView backIcon;

    /**
     * groupWidgetView and widgetView share the web view type and differ only by id,
     * group_widget_view versus widget_view. Swapping those ids in a layout would swap the fields
     * without any error.
     */
    @NonNull
    public final AdvancedWebView groupWidgetView;

    @NonNull
    public final ImageView myFavoriteMatchIcon;

    @NonNull
    public final Guideline rightGuideline;

    @NonNull
    public final ConstraintLayout scoreBoardContainer;

    /**
     * Held as a NestedScrollView; if the layout puts another view type under widget_container,
     * bind fails with ClassCastException instead of a missing-id error.
     */
    @NonNull
    public final NestedScrollView widgetContainer;

    @NonNull
    public final AdvancedWebView widgetView;

    public TennisMatchDetailBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView backIcon,
            @NonNull AdvancedWebView groupWidgetView,
            @NonNull ImageView myFavoriteMatchIcon,
            @NonNull Guideline rightGuideline,
            @NonNull ConstraintLayout scoreBoardContainer,
            @NonNull NestedScrollView widgetContainer,
            @NonNull AdvancedWebView widgetView) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.groupWidgetView = groupWidgetView;
        this.myFavoriteMatchIcon = myFavoriteMatchIcon;
        this.rightGuideline = rightGuideline;
        this.scoreBoardContainer = scoreBoardContainer;
        this.widgetContainer = widgetContainer;
        this.widgetView = widgetView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passing a null parent means the inflater has no parent to build layout params from, so it
     * creates none for the root from its XML attributes.
     */
    @NonNull
    public static TennisMatchDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TennisMatchDetailBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_tennis_match_detail, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it directly; the
        // one-argument overload never takes this branch.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TennisMatchDetailBinding bind(@NonNull View rootView) {
      // The first missing child breaks out with its id, which is then reported.
      int id;
      missingId: {
        id = R.id.back_icon;
        ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
        if (backIcon == null) {
          break missingId;
        }

        id = R.id.group_widget_view;
        AdvancedWebView groupWidgetView = ViewBindings.findChildViewById(rootView, id);
        if (groupWidgetView == null) {
          break missingId;
        }

        id = R.id.my_favorite_match_icon;
        ImageView myFavoriteMatchIcon = ViewBindings.findChildViewById(rootView, id);
        if (myFavoriteMatchIcon == null) {
          break missingId;
        }

        // right_guideline is the same id the match row binding looks up, so changing it in
        // resources affects both classes.
        id = R.id.right_guideline;
        Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
        if (rightGuideline == null) {
          break missingId;
        }

        id = R.id.score_board_container;
        ConstraintLayout scoreBoardContainer = ViewBindings.findChildViewById(rootView, id);
        if (scoreBoardContainer == null) {
          break missingId;
        }

        id = R.id.widget_container;
        NestedScrollView widgetContainer = ViewBindings.findChildViewById(rootView, id);
        if (widgetContainer == null) {
          break missingId;
        }

        id = R.id.widget_view;
        AdvancedWebView widgetView = ViewBindings.findChildViewById(rootView, id);
        if (widgetView == null) {
          break missingId;
        }

        // The root is cast only after all seven lookups succeed.
        return new TennisMatchDetailBinding((ConstraintLayout) rootView, backIcon,
            groupWidgetView, myFavoriteMatchIcon, rightGuideline, scoreBoardContainer,
            widgetContainer, widgetView);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
