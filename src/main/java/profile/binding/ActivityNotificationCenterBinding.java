/*
 * Holds typed references to the notification-center screen: a hand-built header with back button
 * and title, a pull-to-refresh notification list, and an empty-state block. inflate builds the
 * layout and passes its root to bind. bind looks up six children in order, wraps the empty-state
 * view in its own binding, and throws naming the first id not found.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrimex.android.profile.R;

import ui.common.EmptyLayoutCenterBinding;

public final class ActivityNotificationCenterBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given view to ConstraintLayout, so a different root type
   * throws a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Unlike the other screens' headers, this one is a plain ConstraintLayout found under
   * action_bar, not the shared ActionBar widget.
   */
  @NonNull
  public final ConstraintLayout actionBar;

  @NonNull
  public final AppCompatImageView buttonBack;

  /**
   * Stored as a nested binding rather than a raw view, giving typed access to the children inside
   * the empty-state block.
   */
  @NonNull
  public final EmptyLayoutCenterBinding emptyLayout;

  @NonNull
  public final RecyclerView notificationList;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  /**
   * Found under the id tv_title.
   */
  @NonNull
  public final TextView titleText;

  public ActivityNotificationCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionBar, @NonNull AppCompatImageView buttonBack,
      @NonNull EmptyLayoutCenterBinding emptyLayout, @NonNull RecyclerView notificationList,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.buttonBack = buttonBack;
    this.emptyLayout = emptyLayout;
    this.notificationList = notificationList;
    this.swipeToRefresh = swipeToRefresh;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the root is added by hand when attachToParent is true, so parent
    // must be non-null then.
    View root = inflater.inflate(R.layout.pf_activity_notification_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.action_bar;
      ConstraintLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.button_back;
      AppCompatImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      // Fetched as a plain View because it is only the root handed to the nested binding below.
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // The nested bind runs before notification_list is checked, so any error it raises surfaces
      // before later views are looked up.
      EmptyLayoutCenterBinding binding_emptyLayout = EmptyLayoutCenterBinding.bind(emptyLayout);

      id = R.id.notification_list;
      RecyclerView notificationList = ViewBindings.findChildViewById(rootView, id);
      if (notificationList == null) {
        break missingId;
      }

      id = R.id.swipe_to_refresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ActivityNotificationCenterBinding((ConstraintLayout) rootView, actionBar,
          buttonBack, binding_emptyLayout, notificationList, swipeToRefresh, titleText);
    }
    // The id left by the failed check becomes a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
