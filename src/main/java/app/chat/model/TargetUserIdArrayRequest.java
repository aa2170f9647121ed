package app.chat.model;

import rf.c_2;

/**
 * Request body carrying target user ids as an array rather than a list.
 */
public class TargetUserIdArrayRequest {
    @c_2("targetUserIds")
    public String[] targetUserIds;
}
