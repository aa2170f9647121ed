/*
 * Shows two confirmation dialogs built with the material-dialogs library, one to unsend a message
 * and one to delete a message. Each colors its body and button labels through ColorSpans. Cancel
 * is wired to a handler that only dismisses, and the positive button to a handler that dismisses
 * and then runs the caller's ConfirmAction. The handlers return Unit because the library's button
 * listeners are Kotlin function types, and returning null satisfies that from Java.
 */
package analytics2;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;

import com.dorrimex.chat.R;

import kotlin.Unit;

import app.common.ColorSpans;

public class ConfirmDialogs {

  public interface ConfirmAction {
    void run();
  }

  /**
   * onConfirm is reached only from the positive button; cancelling, or closing the dialog any
   * other way, never runs it.
   */
  public static void showUnsendMessageDialog(Activity activity, final ConfirmAction onConfirm) {
    new MaterialDialog(activity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR())
        .title(R.string.cht_dialog_unsend_message_title, null)
        .message(null,
            ColorSpans.createColoredText(activity, activity.getString(R.string.cht_dialog_unsend_message_content),
                R.color.black_54), null)
        .negativeButton(null, ColorSpans.createColoredText(activity, activity.getString(R.string.scw_cancel), R.color.text_secondary),
            dialog -> onUnsendCancel(dialog))
        .positiveButton(null, ColorSpans.createColoredText(activity, activity.getString(R.string.scw_unsend), R.color.sporty_red),
            dialog -> onUnsendConfirm(onConfirm, dialog))
        .show();
  }

  /**
   * Dismisses before running the action, so the dialog is already closed when onConfirm runs, even
   * if onConfirm throws.
   */
  public static Unit onUnsendConfirm(ConfirmAction onConfirm, MaterialDialog dialog) {
    dialog.dismiss();
    onConfirm.run();
    return null;
  }

  public static Unit onUnsendCancel(MaterialDialog dialog) {
    dialog.dismiss();
    return null;
  }

  public static void showDeleteMessageDialog(Activity activity, final ConfirmAction onConfirm) {
    new MaterialDialog(activity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR())
        .title(R.string.cht_dialog_delete_message_title, null)
        .message(null,
            ColorSpans.createColoredText(activity, activity.getString(R.string.cht_dialog_delete_message_content),
                R.color.black_54), null)
        .negativeButton(null, ColorSpans.createColoredText(activity, activity.getString(R.string.scw_cancel), R.color.text_secondary),
            dialog -> onDeleteCancel(dialog))
        .positiveButton(null, ColorSpans.createColoredText(activity, activity.getString(R.string.scw_delete), R.color.sporty_red),
            dialog -> onDeleteConfirm(onConfirm, dialog))
        .show();
  }

  public static Unit onDeleteConfirm(ConfirmAction onConfirm, MaterialDialog dialog) {
    dialog.dismiss();
    onConfirm.run();
    return null;
  }

  public static Unit onDeleteCancel(MaterialDialog dialog) {
    dialog.dismiss();
    return null;
  }

}
