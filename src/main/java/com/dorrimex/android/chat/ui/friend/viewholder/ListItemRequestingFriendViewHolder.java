/*
 * Fills a friend-request row from a UserItem: the avatar, the nickname, an optional preview line
 * and the action buttons that fit who sent the request. Views are found once in the constructor.
 * Every setData call sets the visibility of the preview line and all three buttons, so a recycled
 * row keeps none of them from its earlier item.
 */
package com.dorrimex.android.chat.ui.friend.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import image.ImageSize;
import analytics2.MessagePreviewFormatter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.dorrimex.chat.R;
import app.contact.model.UserItem;
import app.common.ImageLoader;

public class ListItemRequestingFriendViewHolder extends BaseViewHolder {
    private ShapeableImageView avatar;
    private TextView nickname;
    private TextView lastMessage;
    private TextView btnCancel,btnConfirm,btnDelete;

    public ListItemRequestingFriendViewHolder(View view) {
        super(view);
        avatar = view.findViewById(R.id.avatar);
        nickname = view.findViewById(R.id.nickname);
        lastMessage = view.findViewById(R.id.last_message);
        btnCancel = view.findViewById(R.id.btn_cancel);
        btnConfirm = view.findViewById(R.id.btn_confirm);
        btnDelete = view.findViewById(R.id.btn_delete);
    }

    public void setData(final UserItem item) {
        ImageLoader.loadImage(item.user.getAvatarUrl(ImageSize.MEDIUM), avatar);
        nickname.setText(item.user.nickname);
        // The preview is formatted from the item's status and user with the view's current text
        // colour. A null or empty result hides the line rather than leaving a blank gap.
        String msg = MessagePreviewFormatter.format(lastMessage.getContext(), item.status, item.user, lastMessage.getCurrentTextColor());
        if (TextUtils.isEmpty(msg)) {
            lastMessage.setVisibility(View.GONE);
        } else {
            lastMessage.setText(msg);
            lastMessage.setVisibility(View.VISIBLE);
        }
        // Cancel shows for a request sent by me. Confirm and delete both follow
        // isRequestingFriendByOther, so they always show or hide together.
        btnCancel.setVisibility(item.user.isRequestingFriendByMe() ? View.VISIBLE : View.GONE);
        btnConfirm.setVisibility(item.user.isRequestingFriendByOther() ? View.VISIBLE : View.GONE);
        btnDelete.setVisibility(item.user.isRequestingFriendByOther() ? View.VISIBLE : View.GONE);
    }

}
