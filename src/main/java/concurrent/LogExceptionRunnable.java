/*
 * Wraps a Runnable so any throwable it raises is logged at SEVERE, naming the task, and then
 * propagated to the caller.
 */
package concurrent;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class LogExceptionRunnable implements Runnable {
    public static final Logger logger =
            Logger.getLogger(LogExceptionRunnable.class.getName());

    public final Runnable task;

    public LogExceptionRunnable(Runnable task) {
        // A null task fails at construction with a NullPointerException carrying the message
        // "task".
        this.task = com.google.common.base.Preconditions.checkNotNull(task, "task");
    }

    @Override
    public void run() {
        try {
            task.run();
        } catch (Throwable t) {
            logger.log(Level.SEVERE, "Exception while executing runnable " + task, t);
            // RuntimeExceptions and Errors are rethrown unchanged; any other throwable is wrapped
            // in an AssertionError below.
            com.google.common.base.Throwables.throwIfUnchecked(t);
            throw new AssertionError(t);
        }
    }

    @Override
    public String toString() {
        return "LogExceptionRunnable(" + task + ")";
    }
}
