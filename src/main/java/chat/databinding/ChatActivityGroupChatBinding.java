/*
 * Binds the group chat screen layout, cht_activity_group_chat, to typed fields: the action bar,
 * the message list and its divider, the compose box with its text field, attach image and send
 * button, a loading panel and two tip texts. inflate creates the layout and hands it to bind. bind
 * looks each view up by id under the root, and builds the nested
 * ChatActionBarChatGroupContentBinding for the action bar before it goes on. Lookup stops at the
 * first absent view and throws a NullPointerException naming it, so a binding exists only when
 * every listed view is present.
 */
package chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrimex.chat.R;

public final class ChatActivityGroupChatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding and not a raw view: its own fields reach the action bar's avatar, name and
   * buttons, and its getRoot returns the same view found under R.id.action_bar.
   */
  @NonNull
  public final ChatActionBarChatGroupContentBinding actionBar;

  @NonNull
  public final Button buttonChatboxSend;

  @NonNull
  public final RelativeLayout chatboxLoading;

  @NonNull
  public final AppCompatImageView chtAttachImage;

  @NonNull
  public final LinearLayout chtContentChatbox;

  @NonNull
  public final EditText chtContentEdittext;

  @NonNull
  public final TextView chtGroupMessageTip;

  @NonNull
  public final TextView chtMessageTip;

  @NonNull
  public final RecyclerView chtRoomContentList;

  @NonNull
  public final View chtRoomContentListDivider;

  public ChatActivityGroupChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChatActionBarChatGroupContentBinding actionBar,
      @NonNull Button buttonChatboxSend, @NonNull RelativeLayout chatboxLoading,
      @NonNull AppCompatImageView chtAttachImage, @NonNull LinearLayout chtContentChatbox,
      @NonNull EditText chtContentEdittext, @NonNull TextView chtGroupMessageTip,
      @NonNull TextView chtMessageTip, @NonNull RecyclerView chtRoomContentList,
      @NonNull View chtRoomContentListDivider) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.buttonChatboxSend = buttonChatboxSend;
    this.chatboxLoading = chatboxLoading;
    this.chtAttachImage = chtAttachImage;
    this.chtContentChatbox = chtContentChatbox;
    this.chtContentEdittext = chtContentEdittext;
    this.chtGroupMessageTip = chtGroupMessageTip;
    this.chtMessageTip = chtMessageTip;
    this.chtRoomContentList = chtRoomContentList;
    this.chtRoomContentListDivider = chtRoomContentListDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatActivityGroupChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatActivityGroupChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params from the root's
    // XML attributes. Attaching is done by hand below, and the false here means bind always
    // receives the layout root itself and not the parent.
    View root = inflater.inflate(R.layout.cht_activity_group_chat, parent, false);
    // attachToParent true needs a non-null parent; with null, the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatActivityGroupChatBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.action_bar;
      // Found as a plain View and then handed to the nested bind, which throws its own
      // NullPointerException naming any missing action bar child before the lookups below run.
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      ChatActionBarChatGroupContentBinding binding_actionBar = ChatActionBarChatGroupContentBinding.bind(actionBar);

      id = R.id.button_chatbox_send;
      Button buttonChatboxSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonChatboxSend == null) {
        break missingId;
      }

      id = R.id.chatbox_loading;
      RelativeLayout chatboxLoading = ViewBindings.findChildViewById(rootView, id);
      if (chatboxLoading == null) {
        break missingId;
      }

      id = R.id.cht_attach_image;
      AppCompatImageView chtAttachImage = ViewBindings.findChildViewById(rootView, id);
      if (chtAttachImage == null) {
        break missingId;
      }

      id = R.id.cht_content_chatbox;
      LinearLayout chtContentChatbox = ViewBindings.findChildViewById(rootView, id);
      if (chtContentChatbox == null) {
        break missingId;
      }

      id = R.id.cht_content_edittext;
      EditText chtContentEdittext = ViewBindings.findChildViewById(rootView, id);
      if (chtContentEdittext == null) {
        break missingId;
      }

      id = R.id.cht_group_message_tip;
      TextView chtGroupMessageTip = ViewBindings.findChildViewById(rootView, id);
      if (chtGroupMessageTip == null) {
        break missingId;
      }

      id = R.id.cht_message_tip;
      TextView chtMessageTip = ViewBindings.findChildViewById(rootView, id);
      if (chtMessageTip == null) {
        break missingId;
      }

      id = R.id.cht_room_content_list;
      RecyclerView chtRoomContentList = ViewBindings.findChildViewById(rootView, id);
      if (chtRoomContentList == null) {
        break missingId;
      }

      id = R.id.cht_room_content_list_divider;
      View chtRoomContentListDivider = ViewBindings.findChildViewById(rootView, id);
      if (chtRoomContentListDivider == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a ConstraintLayout.
      return new ChatActivityGroupChatBinding((ConstraintLayout) rootView, binding_actionBar,
          buttonChatboxSend, chatboxLoading, chtAttachImage, chtContentChatbox, chtContentEdittext,
          chtGroupMessageTip, chtMessageTip, chtRoomContentList, chtRoomContentListDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
