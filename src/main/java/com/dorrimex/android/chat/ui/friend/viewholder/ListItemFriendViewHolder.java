/*
 * Holds a friend row's avatar and nickname views and fills them from a User. The views are looked
 * up once in the constructor, and setData uses the medium-size avatar URL.
 */
package com.dorrimex.android.chat.ui.friend.viewholder;

import android.view.View;
import android.widget.TextView;

import image.ImageSize;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.dorrimex.chat.R;
import app.user.model.User;
import app.common.ImageLoader;

public class ListItemFriendViewHolder extends BaseViewHolder {
    private ShapeableImageView avatar;
    private TextView nickname;

    public ListItemFriendViewHolder(View view) {
        super(view);
        avatar = view.findViewById(R.id.avatar);
        nickname = view.findViewById(R.id.nickname);
    }

    /**
     * This runs on each bind, and friend must be non-null because its fields are read directly.
     */
    public void setData(final User friend) {
        ImageLoader.loadImage(friend.getAvatarUrl(ImageSize.MEDIUM), avatar);
        nickname.setText(friend.nickname);
    }

}
