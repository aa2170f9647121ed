package app.chat.model;

import rf.c_2;

/**
 * Request body naming a single target user.
 */
public class TargetUserRequest {
    @c_2("targetUserId")
    public String targetUserId;

    public TargetUserRequest(String targetUserId) {
        this.targetUserId = targetUserId;
    }
}
