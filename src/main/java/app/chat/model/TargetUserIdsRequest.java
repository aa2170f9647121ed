/*
 * Gson request body holding target user IDs as a list, given when it is constructed.
 */
package app.chat.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TargetUserIdsRequest {
    @SerializedName("targetUserIds")
    public List<String> targetUserIds;

    public TargetUserIdsRequest(List<String> targetUserIds) {
        this.targetUserIds = targetUserIds;
    }
}
