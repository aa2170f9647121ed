/*
 * Maps each kind of chat to the integer code it is stored or sent as, and back again.
 */
package com.dorrimex.android.chat.consts;

public enum ChatType {
    P2P(1),
    P2P_PENDING(2),//pending to start p2p chat
    GROUP(10);

    ChatType(int status) {
        this.value = status;
    }


    private final Integer value;

    public Integer getValue() {
        return this.value;
    }

    /**
     * Scans every constant; an unknown code such as 3 yields null, so callers must check the
     * result.
     */
    public static ChatType fromValue(int status) {
        ChatType[] values = ChatType.values();
        for (ChatType value : values) {
            if (value.value == status) {
                return value;
            }
        }

        return null;
    }
}
