/*
 * Stand-in for Room's EmptyResultSetException (androidx.room:room-rxjava2), which the Room version
 * here lacks: what a Single query emits when it finds no row.
 */
package androidx.room;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
