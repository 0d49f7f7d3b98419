/*
 * Cancels the dialog on any button click, so any cancel listener set on it also runs.
 */
package hugh.android.app.adsmogo.controller.service;

import android.content.DialogInterface;

/**
 * 按取消按钮的Listener
 */
final class CancelDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
