/*
 * Fills an empty-state view for a given screen type, in either the centered or the top-aligned
 * layout variant, setting its image, title, description, button, margin and background. Each bind
 * method reuses the view it is given or, when passed null, inflates a fresh one from the
 * application context. It then applies the one setter chain that the type selects and returns the
 * view, so a caller that passed null gets the newly inflated view back.
 */
package analytics2;

import android.view.LayoutInflater;
import android.view.View;

import com.dorrimex.android.common.widget.CommonEmptyLayoutCenter;
import com.dorrimex.android.common.widget.CommonEmptyLayoutTop;
import com.dorrimex.chat.R;

import app.common.DimensionUtils;
import app.context.AppContext;

public class EmptyLayoutBinder {

    public enum CenterEmptyType {
        LOGIN,
        CHAT_ROOM_LIST_1,
        CHAT_ROOM_LIST_2,
        LOGIN_ME_PAGE,
        SPRAY,
        FRIEND_LIST,
        FRIEND_REQUESTS,
        NOTIFICATION_CENTER
    }

    public enum TopEmptyType {
        PHONE_NUMBER_SEARCH_RESULT,
        USER_SEARCH_RESULT
    }

    /**
     * Only the properties named in the matching branch are set; any others the passed-in view
     * already had stay as they were. A null type matches no branch and returns the view unchanged.
     * The same listener drives the log-in, add-friend and spray buttons; FRIEND_REQUESTS and
     * NOTIFICATION_CENTER set no button.
     */
    public static CommonEmptyLayoutCenter bindCenterLayout(CommonEmptyLayoutCenter emptyView,
            CenterEmptyType type, View.OnClickListener loginOnClickListener) {
        if (emptyView == null) {
            // Inflated without a parent, so LayoutInflater ignores any layout_ attributes on the
            // layout's root element.
            emptyView = (CommonEmptyLayoutCenter) LayoutInflater.from(
                            AppContext.instance.getContext())
                    .inflate(R.layout.scw_empty_layout_center, null);
        }

        if (CenterEmptyType.LOGIN == type) {
            emptyView
                    .setImage(R.drawable.scw_img_login)
                    .setTitle(R.string.cht_empty_layout_title)
                    .setDescription(R.string.cht_empty_layout_login_description)
                    .setButton(R.string.cht_log_in, loginOnClickListener);
        } else if (CenterEmptyType.CHAT_ROOM_LIST_1 == type) {
            // The chat-room types pass 8 to setTopMargin as is, whereas LOGIN_ME_PAGE and SPRAY
            // first convert 48 dp to pixels.
            emptyView
                    .setImage(R.drawable.scw_img_chat_room_1)
                    .setTitle(R.string.cht_faster_connect)
                    .setDescription(R.string.cht_empty_layout_chat_room_list_description_1)
                    .setTopMargin(8);
        } else if (CenterEmptyType.CHAT_ROOM_LIST_2 == type) {
            emptyView
                    .setImage(R.drawable.scw_img_chat_room_2)
                    .setTitle(R.string.cht_empty_layout_title)
                    .setDescription(R.string.cht_empty_layout_chat_room_list_description_2)
                    .setTopMargin(8);
        } else if (CenterEmptyType.FRIEND_LIST == type) {
            emptyView
                    .withBackgroundColor(R.color.white)
                    .setImage(R.drawable.scw_img_friend_list)
                    .setDescription(R.string.cht_empty_layout_friend_list_description)
                    .setButton(R.string.cht_add_friend, loginOnClickListener);
        } else if (CenterEmptyType.FRIEND_REQUESTS == type) {
            emptyView
                    .withBackgroundColor(R.color.white)
                    .setImage(R.drawable.scw_img_friend_list)
                    .setDescription(R.string.cht_empty_layout_friend_requests_description);
        } else if (CenterEmptyType.LOGIN_ME_PAGE == type) {
            // hideImage takes the place of the image step used by the other types; the me-page and
            // spray types share description, margin and background and differ only in title and
            // button text.
            emptyView
                    .setTitle(R.string.pf_login_title)
                    .hideImage()
                    .setDescription(R.string.pf_login_description)
                    .setButton(R.string.scw_log_in, loginOnClickListener)
                    .setTopMargin(DimensionUtils.dpToPixels(48f))
                    .withBackgroundColor(R.color.bg_zindex0);
        } else if (CenterEmptyType.SPRAY == type) {
            emptyView
                    .setTitle(R.string.pf_spray_title)
                    .hideImage()
                    .setDescription(R.string.pf_login_description)
                    .setButton(R.string.pf_spray, loginOnClickListener)
                    .setTopMargin(DimensionUtils.dpToPixels(48f))
                    .withBackgroundColor(R.color.bg_zindex0);
        } else if (CenterEmptyType.NOTIFICATION_CENTER == type) {
            emptyView
                    .setDescription(R.string.pf_no_notifications_msg)
                    .setImage(R.drawable.scw_img_friend_list);
        }
        return emptyView;
    }

    /**
     * Follows the same reuse-or-inflate rule as bindCenterLayout; both top types share background
     * and image and differ only in the description string, and a null type returns the view as
     * given.
     */
    public static CommonEmptyLayoutTop bindTopLayout(CommonEmptyLayoutTop emptyView, TopEmptyType type,
            View.OnClickListener onClickListener) {
        if (emptyView == null) {
            emptyView = (CommonEmptyLayoutTop) LayoutInflater.from(AppContext.instance.getContext())
                    .inflate(R.layout.scw_empty_layout_top, null);
        }

        if (TopEmptyType.PHONE_NUMBER_SEARCH_RESULT == type) {
            emptyView
                    .withBackgroundColor(R.color.white)
                    .withImage(R.drawable.scw_img_phone_number_search_result)
                    .withDescription(R.string.cht_no_phone_number_search_results);
        } else if (TopEmptyType.USER_SEARCH_RESULT == type) {
            emptyView
                    .withBackgroundColor(R.color.white)
                    .withImage(R.drawable.scw_img_phone_number_search_result)
                    .withDescription(R.string.cht_no_user_search_results);
        }
        return emptyView;
    }

}
