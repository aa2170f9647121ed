/*
 * Gson request body naming a single target user ID, supplied through the constructor.
 */
package app.chat.model;

import com.google.gson.annotations.SerializedName;

public class TargetUserRequest {
    @SerializedName("targetUserId")
    public String targetUserId;

    public TargetUserRequest(String targetUserId) {
        this.targetUserId = targetUserId;
    }
}
