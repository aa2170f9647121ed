package app.chat.model;

import rf.c_2;

import java.util.List;

/**
 * Request body carrying a list of target user ids under the "targetUserIds" key.
 */
public class TargetUserIdsRequest {
    @c_2("targetUserIds")
    public List<String> targetUserIds;

    public TargetUserIdsRequest(List<String> targetUserIds) {
        this.targetUserIds = targetUserIds;
    }
}
