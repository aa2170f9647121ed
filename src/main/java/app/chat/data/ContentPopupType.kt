/*
 * Maps each kind of chat-message popup to the string-array resource that holds its menu entries,
 * with text and image each having removed, sender, receiver and group-receiver variants; content
 * is the array id to load.
 */
package app.chat.data

import androidx.annotation.ArrayRes
import com.dorrimex.chat.R

enum class ContentPopupType(@ArrayRes val content: Int) {
    TEXT_REMOVED(R.array.cht_chat_room_content_popup_list_copy),
    TEXT_GROUP_RECEIVER(R.array.cht_chat_room_content_popup_list_text_items_receiver_group),
    TEXT_SENDER(R.array.cht_chat_room_content_popup_list_text_items_sender),
    TEXT_RECEIVER(R.array.cht_chat_room_content_popup_list_text_items_receiver),
    IMAGE_REMOVED(R.array.cht_chat_room_content_popup_list_download),
    IMAGE_GROUP_RECEIVER(R.array.cht_chat_room_content_popup_list_image_items_receiver_group),
    IMAGE_SENDER(R.array.cht_chat_room_content_popup_list_image_items_sender),
    IMAGE_RECEIVER(R.array.cht_chat_room_content_popup_list_image_items_receiver);
}
