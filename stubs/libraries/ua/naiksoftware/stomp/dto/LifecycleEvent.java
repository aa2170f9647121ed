/* Stand-in for the STOMP client library's LifecycleEvent (see ua.naiksoftware.stomp.Stomp). */
package ua.naiksoftware.stomp.dto;

/**
 * Unlike the library's class, this has no message or handshake response headers.
 */
public class LifecycleEvent {
    public enum Type { OPENED, CLOSED, ERROR, FAILED_SERVER_HEARTBEAT }

    private final Type type;
    private final Exception exception;

    public LifecycleEvent(Type type, Exception exception) {
        this.type = type;
        this.exception = exception;
    }

    public Type getType() {
        return type;
    }

    public Exception getException() {
        return exception;
    }
}
