/*
 * Confirms deletion of the checked favorites. It takes the adapter's selected positions, lists
 * their characters in the dialog message and collects their ids into selectedIds.
 * FActivityDeleteConfirmListener reads selectedIds when the confirm button is pressed.
 */
package hugh.android.app.zidian;

import android.app.AlertDialog;
import android.view.View;

final class FActivityDeleteClickListener implements View.OnClickListener {
    final FActivity activity;
    /**
     * Ids accumulate as "id," with a trailing comma. Each click starts a new list, so ids of a
     * cancelled dialog are not deleted later.
     */
    String selectedIds = "";

    FActivityDeleteClickListener(FActivity paramFActivity) {
        this.activity = paramFActivity;
    }

    public final void onClick(View paramView) {
        int[] arrayOfInt = this.activity.adapter.getSelectedPositions();
        int i = arrayOfInt.length;
        // With nothing checked, no dialog appears and selectedIds keeps its old value.
        if (i == 0)
            return;
        StringBuilder localStringBuilder = new StringBuilder();
        this.selectedIds = "";
        for (int j = 0; j < i; j++) {
            // Each position indexes FActivity.items. For example, checked characters A and B with
            // ids 12 and 40 give the lines "・A\n・B\n" and selectedIds "12,40,".
            localStringBuilder.append("・" + this.activity.items[arrayOfInt[j]].character + "\n");
            String str = this.selectedIds;
            this.selectedIds = new StringBuilder(String.valueOf(str)).append(
                    this.activity.items[arrayOfInt[j]].id).append(",").toString();
        }
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(FActivity.context);
        localBuilder.setTitle(hugh.gfddtrum.daquan.R.string.dlg_prompt);
        localBuilder.setMessage(new StringBuilder(String.valueOf(FActivity.context.getString(hugh.gfddtrum.daquan.R.string.dlg_fdel)))
                .append("\n").append(localStringBuilder).toString());
        localBuilder.setPositiveButton(hugh.gfddtrum.daquan.R.string.btn_confirm,
                new FActivityDeleteConfirmListener(this));
        // A null negative listener lets the cancel button just close the dialog without deleting
        // anything.
        localBuilder.setNegativeButton(hugh.gfddtrum.daquan.R.string.btn_cancle, null);
        localBuilder.create().show();
    }
}
