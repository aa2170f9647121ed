/*
 * Gson request body holding target user IDs as a plain array.
 */
package app.chat.model;

import com.google.gson.annotations.SerializedName;

public class TargetUserIdArrayRequest {
    @SerializedName("targetUserIds")
    public String[] targetUserIds;
}
