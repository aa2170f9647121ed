/*
 * Builds confirmation dialogs for blocking, unfriending and unblocking a friend with the Material
 * Dialogs library. Each dialog puts the friend's name into a string resource. The cancel button
 * only dismisses, and the confirm button dismisses and then calls the caller's ConfirmAction. The
 * static dismiss helpers serve as the button callbacks and return Kotlin Unit to match the
 * library's listener type.
 */
package app.common;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dorrimex.android.common.R;
import kotlin.Unit;

public class DialogUtils {

    public static Unit dismissDialog(MaterialDialog builder) {
        builder.dismiss();
        return null;
    }

    /**
     * Dismisses first, so the dialog is already closed by the time onConfirm runs.
     */
    public static Unit dismissAndConfirm(ConfirmAction action, MaterialDialog builder) {
        builder.dismiss();
        action.onConfirm();
        return null;
    }

    public static Unit dismissUnfriendDialog(MaterialDialog builder) {
        builder.dismiss();
        return null;
    }

    public static Unit dismissAndConfirmUnfriend(ConfirmAction action, MaterialDialog builder) {
        builder.dismiss();
        action.onConfirm();
        return null;
    }

    /**
     * Only this dialog sets a title; the message and both button labels are colored through
     * ColorSpans, with the confirm label in R.color.sporty_red.
     */
    public static void showBlockDialog(Activity activity, String friendName, ConfirmAction onConfirm) {
        new MaterialDialog(activity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR())
                .title(null, activity.getString(R.string.scw_block_dialog_title, friendName))
                .message(null, ColorSpans.createColoredText(activity, activity.getString(R.string.scw_block_dialog_message), R.color.black_54), null)
                .negativeButton(null, ColorSpans.createColoredText(activity, activity.getString(R.string.scw_cancel), R.color.text_secondary), dialog -> dismissDialog(dialog))
                .positiveButton(null, ColorSpans.createColoredText(activity, activity.getString(R.string.scw_block), R.color.sporty_red), dialog -> dismissAndConfirm(onConfirm, dialog))
                .show();
    }

    public static void showUnfriendDialog(Activity activity, String friendName, ConfirmAction onConfirm) {
        new MaterialDialog(activity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR())
                .message(null, ColorSpans.createColoredText(activity, activity.getString(R.string.scw_unfriend_dialog_message, friendName), R.color.black_54), null)
                .negativeButton(null, ColorSpans.createColoredText(activity, activity.getString(R.string.scw_cancel), R.color.text_secondary), dialog -> dismissUnfriendDialog(dialog))
                .positiveButton(null, ColorSpans.createColoredText(activity, activity.getString(R.string.scw_unfriend), R.color.sporty_red), dialog -> dismissAndConfirmUnfriend(onConfirm, dialog))
                .show();
    }

    /**
     * Names the user in the message; only the unblock button runs the action.
     */
    public static void showUnblockConfirm(Activity activity, String friendName, ConfirmAction onConfirm) {
        // Unlike the other two dialogs, the message is plain text and the buttons take string
        // resource ids, so no color spans are applied here.
        new MaterialDialog(activity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR())
                .message(null, activity.getString(R.string.pf_unblock_dialog_msg, friendName), null)
                .negativeButton(R.string.scw_cancel, null, dialog -> dismissDialog(dialog))
                .positiveButton(R.string.pf_unblock, null, dialog -> dismissAndConfirm(onConfirm, dialog))
                .show();
    }

    /**
     * Callback run after a confirm button closes its dialog; it takes no arguments, so the caller
     * captures any context it needs.
     */
    public interface ConfirmAction {
        void onConfirm();
    }
}
