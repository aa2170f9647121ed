/*
 * Pairs a count with a user id and has no logic of its own.
 */
package app.chat.entity;

public class UnreadInfo {
    public int count;
    public String userId;

}
