/*
 * Asks for confirmation before all favorites are cleared: a click builds and shows an AlertDialog
 * with the app icon, a prompt title, a message and two buttons.
 */
package hugh.android.app.zidian;

import android.app.AlertDialog;
import android.view.View;

final class FActivityClearClickListener implements View.OnClickListener {
    final FActivity activity;

    FActivityClearClickListener(FActivity paramFActivity) {
        this.activity = paramFActivity;
    }

    public final void onClick(View paramView) {
        // The confirm button gets FActivityClearConfirmListener, which does the clearing, and the
        // cancel button gets ClearCancelListener, which only dismisses; both are given this
        // listener.
        new AlertDialog.Builder(FActivity.context).setIcon(hugh.gfddtrum.daquan.R.drawable.icon).setMessage(
                hugh.gfddtrum.daquan.R.string.dlg_fclear).setTitle(
                hugh.gfddtrum.daquan.R.string.dlg_prompt).setPositiveButton(
                hugh.gfddtrum.daquan.R.string.btn_confirm,
                new FActivityClearConfirmListener(this)).setNegativeButton(
                hugh.gfddtrum.daquan.R.string.btn_cancle,
                new ClearCancelListener(this)).create().show();
    }
}
