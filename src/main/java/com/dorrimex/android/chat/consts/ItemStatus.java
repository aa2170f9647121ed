/*
 * Gives each item visibility state an integer code from 0 to 2 and converts a code back to its
 * constant.
 */
package com.dorrimex.android.chat.consts;

public enum ItemStatus {
    SHOW(0),
    RECYCLED(1),
    DELETED(2),
    ;

    private ItemStatus(int status) {
        this.value = status;
    }

    public Integer getValue() {
        return this.value;
    }

    /**
     * Linear scan; any code outside 0 to 2 returns null rather than throwing.
     */
    public static ItemStatus fromValue(int status) {
        ItemStatus[] values = ItemStatus.values();
        for (ItemStatus value : values) {
            if (value.value == status) {
                return value;
            }
        }

        return null;
    }

    private final Integer value;
}
