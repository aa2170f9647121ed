/*
 * Wraps Timber under a fixed tag. Both factory methods make a new logger for each call.
 */
package logging;

import timber.log.Timber;

/** The app's tagged debug log, written through Timber: Logger2.tag("chatapp.socket").log("..."). */
public final class Logger2 {
    private final String tag;

    private Logger2(String tag) {
        this.tag = tag;
    }

    public static Logger2 tag(String tag) {
        return new Logger2(tag);
    }

    /**
     * Same as tag.
     */
    public static Logger2 withTag(String tag) {
        return new Logger2(tag);
    }

    public void log(String message) {
        // Timber.tag applies only to the next log call, so it is set again every time. Messages go
        // nowhere unless a Timber tree is planted.
        Timber.tag(tag).d(message);
    }

    public void log(Throwable error, String message) {
        // Logs at warning level with the throwable attached.
        Timber.tag(tag).w(error, message);
    }
}
