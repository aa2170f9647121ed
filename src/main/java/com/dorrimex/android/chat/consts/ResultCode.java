/*
 * Pairs each outcome with a numeric code and a short message; codes from 19000 cover general
 * failures, and codes from 20000 cover chat-specific refusals.
 */
package com.dorrimex.android.chat.consts;

public enum ResultCode {
    SUCCESS(10000, "Success"),
    FAIL(11000, "Fail"),
    UPGRADE(18000, "Upgrade required"),
    INVALID(19000, "Invalid input"),
    RESOURCE_NOT_FOUND(19001, "Resource not found"),
    BAD_STATE(19002, "Bad state"),
    FORBIDDEN(19003, "Forbidden"),
    UNAUTHORIZED(19004, "Unauthorized"),
    DB_QUERY_ERROR(19996, "database query error"),
    ERROR(19999, "Error"),

    CHAT_ROOM_EXISTED(20000, "chat room exists"),
    BLACKLISTED(20001, "user blacklisted"),

    BLACKLISTED_TARGET(20002, "target user blacklisted");

    /**
     * Code and message are fixed per constant and only read through the getters; nothing here maps
     * a code back to a constant.
     */
    final int code;

    final String msg;

    ResultCode(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
