/*
 * Gives typed access to the views of the spr_activity_spray_detail layout. The inflate() overloads
 * create the view tree and pass its root to bind(), which needs seven children by id. bind() hands
 * them, with the root cast to ConstraintLayout, to the constructor; a missing child makes bind()
 * throw instead.
 */
package spray.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrimex.android.spray.R;

public final class SprayDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the view with id button_comment_send, so that id, not this field name, appears in
   * the missing-view message.
   */
  @NonNull
  public final Button sendButton;

  @NonNull
  public final RelativeLayout chatboxLoading;

  @NonNull
  public final LinearLayout containerEditText;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView rvSpray;

  @NonNull
  public final EditText snsCommentEditText;

  /**
   * The AndroidX SwipeRefreshLayout; bind() requires the view under swipe_to_refresh to be that
   * class or a subclass.
   */
  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  /**
   * Stores the views as passed; bind() is what guarantees each was found.
   */
  public SprayDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Button sendButton,
      @NonNull RelativeLayout chatboxLoading, @NonNull LinearLayout containerEditText,
      @NonNull View divider, @NonNull RecyclerView rvSpray, @NonNull EditText snsCommentEditText,
      @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.sendButton = sendButton;
    this.chatboxLoading = chatboxLoading;
    this.containerEditText = containerEditText;
    this.divider = divider;
    this.rvSpray = rvSpray;
    this.snsCommentEditText = snsCommentEditText;
    this.swipeToRefresh = swipeToRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SprayDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so XML layout params on the root are not applied
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SprayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate keeps the returned view as the layout root that bind() expects;
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.spr_activity_spray_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SprayDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Any null lookup exits this block by break, leaving id at the missing view and skipping the
    // constructor.
    missingId: {
      id = R.id.button_comment_send;
      // A non-Button view under this id throws ClassCastException at this assignment instead of
      // taking the break path.
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.chatbox_loading;
      RelativeLayout chatboxLoading = ViewBindings.findChildViewById(rootView, id);
      if (chatboxLoading == null) {
        break missingId;
      }

      id = R.id.container_edittext;
      LinearLayout containerEditText = ViewBindings.findChildViewById(rootView, id);
      if (containerEditText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.rv_spray;
      RecyclerView rvSpray = ViewBindings.findChildViewById(rootView, id);
      if (rvSpray == null) {
        break missingId;
      }

      id = R.id.sns_comment_edittext;
      EditText snsCommentEditText = ViewBindings.findChildViewById(rootView, id);
      if (snsCommentEditText == null) {
        break missingId;
      }

      id = R.id.swipe_to_refresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      // Casting rootView requires the layout's root element to be a ConstraintLayout.
      return new SprayDetailBinding((ConstraintLayout) rootView, sendButton, chatboxLoading,
          containerEditText, divider, rvSpray, snsCommentEditText, swipeToRefresh);
    }
    // getResourceName gives a readable form such as package:id/rv_spray for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
