/*
 * Fallback for unrouted command types. It reports success at once without other work, so process
 * still resets the holder state.
 */
package app.chat.group;

import android.content.Context;

import app.chat.model.DefaultCommand;

public class EmptyProcessor extends BaseProcessor {

    public EmptyProcessor(Context context) {
        super(context);
    }

    @Override
    public void handleCommand(DefaultCommand chatCommand, Callback callback) {
        callback.onSuccess();
    }

}
