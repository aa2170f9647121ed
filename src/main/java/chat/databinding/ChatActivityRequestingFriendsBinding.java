/*
 * Binds the friend requests screen, cht_activity_requesting_friends, to four parts: a
 * ChatActionBarRedBinding for the bar, a RecyclerView, a RecommendFriendsBinding for the suggested
 * section and a divider view. bind resolves these by id in declaration order, building each nested
 * binding as soon as its container is found. It throws a NullPointerException naming the first id
 * it cannot find. inflate always inflates without attaching, adds the root to the parent itself
 * when asked, and then binds the root.
 */
package chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrimex.chat.R;

public final class ChatActivityRequestingFriendsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ChatActionBarRedBinding actionBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecommendFriendsBinding suggestedContainer;

  @NonNull
  public final View viewDivider;

  public ChatActivityRequestingFriendsBinding(@NonNull LinearLayout rootView,
      @NonNull ChatActionBarRedBinding actionBar, @NonNull RecyclerView recyclerView,
      @NonNull RecommendFriendsBinding suggestedContainer, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.recyclerView = recyclerView;
    this.suggestedContainer = suggestedContainer;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatActivityRequestingFriendsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatActivityRequestingFriendsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root; with true the inflater would return
    // the parent, and bind would then search and cast the parent instead of the inflated root.
    View root = inflater.inflate(R.layout.cht_activity_requesting_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatActivityRequestingFriendsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.action_bar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      ChatActionBarRedBinding binding_actionBar = ChatActionBarRedBinding.bind(actionBar);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.suggested_container;
      // The suggested section is a whole sub-layout; RecommendFriendsBinding.bind checks its
      // children and may throw for an id that belongs to that sub-layout and not to this one.
      View suggestedContainer = ViewBindings.findChildViewById(rootView, id);
      if (suggestedContainer == null) {
        break missingId;
      }
      RecommendFriendsBinding binding_suggestedContainer = RecommendFriendsBinding.bind(suggestedContainer);

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // rootView must be a LinearLayout here, or the cast throws ClassCastException.
      return new ChatActivityRequestingFriendsBinding((LinearLayout) rootView, binding_actionBar,
          recyclerView, binding_suggestedContainer, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
