/*
 * Binds users to a search result row: the nickname goes into its text view and ImageLoader loads
 * the medium-size avatar URL into the avatar image. Each row is built from its User alone.
 */
package chat.friendsearch;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrimex.chat.R;

import app.common.ImageLoader;
import app.user.model.User;
import com.chad.library.adapter.base.BaseQuickAdapter;
import image.ImageSize;

public class FriendSearchResultAdapter extends BaseQuickAdapter<User, BaseViewHolder> {

    public FriendSearchResultAdapter() {
        super(R.layout.cht_list_item_search_result_user);
    }

    @Override
    public void convert(BaseViewHolder holder, User data) {
        holder.setText(R.id.nickname, data.nickname);

        ImageView avatar = holder.getView(R.id.avatar);
        ImageLoader.load(data.getAvatarUrl(ImageSize.MEDIUM), avatar);
    }
}
