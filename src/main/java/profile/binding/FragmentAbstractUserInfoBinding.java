/*
 * Collects typed references to the 18 child views of the pf_fragment_abstract_user_info layout
 * under a LinearLayout root. Most are plain views, but one child is wrapped in a nested
 * EmptyLayoutCenterBinding. inflate builds the tree and passes its root to bind. bind resolves the
 * children one by one in a fixed order and jumps to a single failure path on the first absent id.
 * That path turns the id into its resource name for the exception. The constructor only stores
 * what it is given.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrimex.android.profile.R;
import com.dorrimex.android.profile.widget.EmptyLayout;
import com.dorrimex.android.spray.ui.feed.widget.ProgressBarList;

import ui.common.EmptyLayoutCenterBinding;

public final class FragmentAbstractUserInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ConstraintLayout actionBar;

  @NonNull
  public final AppCompatImageView buttonBack;

  @NonNull
  public final AppCompatImageView buttonNotification;

  @NonNull
  public final AppCompatImageView buttonSetting;

  /**
   * Holds a nested binding built over the empty_layout_container view, not the view itself. Reach
   * that view through the nested binding.
   */
  @NonNull
  public final EmptyLayoutCenterBinding emptyLayoutContainer;

  @NonNull
  public final EmptyLayout emptyProfileContainer;

  @NonNull
  public final NestedScrollView emptyScrollView;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final LinearLayout layoutUserInfo;

  @NonNull
  public final TextView notificationDot;

  @NonNull
  public final ProgressBarList progressList;

  @NonNull
  public final RecyclerView recommendFriendRecycler;

  @NonNull
  public final RecyclerView rvUserFavoriteInfo;

  @NonNull
  public final TextView seeAll;

  @NonNull
  public final ConstraintLayout suggestedContainer;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout userInfoContainer;

  /**
   * Parameters follow the order that bind resolves the children in. The constructor stores them
   * without checks, so code calling it directly must supply non-null views itself.
   */
  public FragmentAbstractUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout actionBar, @NonNull AppCompatImageView buttonBack,
      @NonNull AppCompatImageView buttonNotification, @NonNull AppCompatImageView buttonSetting,
      @NonNull EmptyLayoutCenterBinding emptyLayoutContainer,
      @NonNull EmptyLayout emptyProfileContainer, @NonNull NestedScrollView emptyScrollView,
      @NonNull LinearLayout layoutContainer, @NonNull LinearLayout layoutUserInfo,
      @NonNull TextView notificationDot, @NonNull ProgressBarList progressList,
      @NonNull RecyclerView recommendFriendRecycler, @NonNull RecyclerView rvUserFavoriteInfo,
      @NonNull TextView seeAll, @NonNull ConstraintLayout suggestedContainer,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull TextView tvTitle,
      @NonNull LinearLayout userInfoContainer) {
    this.root = rootView;
    this.actionBar = actionBar;
    this.buttonBack = buttonBack;
    this.buttonNotification = buttonNotification;
    this.buttonSetting = buttonSetting;
    this.emptyLayoutContainer = emptyLayoutContainer;
    this.emptyProfileContainer = emptyProfileContainer;
    this.emptyScrollView = emptyScrollView;
    this.layoutContainer = layoutContainer;
    this.layoutUserInfo = layoutUserInfo;
    this.notificationDot = notificationDot;
    this.progressList = progressList;
    this.recommendFriendRecycler = recommendFriendRecycler;
    this.rvUserFavoriteInfo = rvUserFavoriteInfo;
    this.seeAll = seeAll;
    this.suggestedContainer = suggestedContainer;
    this.swipeToRefresh = swipeToRefresh;
    this.tvTitle = tvTitle;
    this.userInfoContainer = userInfoContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentAbstractUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. With attachToRoot false the call returns the layout
    // root that bind expects, and attaching happens below if requested.
    View root = inflater.inflate(R.layout.pf_fragment_abstract_user_info, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAbstractUserInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Here action_bar resolves to a ConstraintLayout, whereas ActivitySettingDetailBinding reads
      // the same id name as an ActionBar. findChildViewById takes its type from the assignment, so
      // a view of another class fails with ClassCastException, not with the missing-id message.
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

      id = R.id.button_notification;
      AppCompatImageView buttonNotification = ViewBindings.findChildViewById(rootView, id);
      if (buttonNotification == null) {
        break missingId;
      }

      id = R.id.button_setting;
      AppCompatImageView buttonSetting = ViewBindings.findChildViewById(rootView, id);
      if (buttonSetting == null) {
        break missingId;
      }

      // Typed as plain View because only its subtree is used. It is null-checked first so that an
      // absent container is reported under empty_layout_container.
      id = R.id.empty_layout_container;
      View emptyLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayoutContainer == null) {
        break missingId;
      }
      // The found view is passed to EmptyLayoutCenterBinding.bind, and the binding it returns is
      // what the constructor receives. Any failure inside that call comes from that class, not
      // from this method's missing-id path.
      EmptyLayoutCenterBinding binding_emptyLayoutContainer = EmptyLayoutCenterBinding.bind(emptyLayoutContainer);

      id = R.id.empty_profile_container;
      EmptyLayout emptyProfileContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyProfileContainer == null) {
        break missingId;
      }

      id = R.id.empty_scroll_view;
      NestedScrollView emptyScrollView = ViewBindings.findChildViewById(rootView, id);
      if (emptyScrollView == null) {
        break missingId;
      }

      id = R.id.layout_container;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.layout_user_info;
      LinearLayout layoutUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfo == null) {
        break missingId;
      }

      id = R.id.notification_dot;
      TextView notificationDot = ViewBindings.findChildViewById(rootView, id);
      if (notificationDot == null) {
        break missingId;
      }

      id = R.id.progress_list;
      ProgressBarList progressList = ViewBindings.findChildViewById(rootView, id);
      if (progressList == null) {
        break missingId;
      }

      id = R.id.recommend_friend_recycler;
      RecyclerView recommendFriendRecycler = ViewBindings.findChildViewById(rootView, id);
      if (recommendFriendRecycler == null) {
        break missingId;
      }

      id = R.id.rv_user_favorite_info;
      RecyclerView rvUserFavoriteInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvUserFavoriteInfo == null) {
        break missingId;
      }

      id = R.id.see_all;
      TextView seeAll = ViewBindings.findChildViewById(rootView, id);
      if (seeAll == null) {
        break missingId;
      }

      id = R.id.suggested_container;
      ConstraintLayout suggestedContainer = ViewBindings.findChildViewById(rootView, id);
      if (suggestedContainer == null) {
        break missingId;
      }

      id = R.id.swipe_to_refresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      // R ids are shared across layouts, and tv_title is also used by other bindings here. Each
      // lookup searches only below this rootView, so the same id name in another layout does not
      // interfere.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.user_info_container;
      LinearLayout userInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (userInfoContainer == null) {
        break missingId;
      }

      // The argument order must match the constructor exactly. Several parameters share a type:
      // three AppCompatImageViews, three TextViews, three LinearLayouts, two RecyclerViews and two
      // ConstraintLayouts. A swapped pair would still compile but would wire the wrong view.
      return new FragmentAbstractUserInfoBinding((LinearLayout) rootView, actionBar, buttonBack,
          buttonNotification, buttonSetting, binding_emptyLayoutContainer, emptyProfileContainer,
          emptyScrollView, layoutContainer, layoutUserInfo, notificationDot, progressList,
          recommendFriendRecycler, rvUserFavoriteInfo, seeAll, suggestedContainer, swipeToRefresh,
          tvTitle, userInfoContainer);
    }
    // For example, if every lookup up to see_all succeeds but suggested_container is absent, id
    // holds R.id.suggested_container and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
