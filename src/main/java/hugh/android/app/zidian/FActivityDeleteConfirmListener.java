package hugh.android.app.zidian;

import android.content.DialogInterface;

import hugh.android.app.common.FavoriteStore;

/**
 * Deletes the collected ids once the user confirms.
 */
final class FActivityDeleteConfirmListener implements DialogInterface.OnClickListener {
    final FActivityDeleteClickListener deleteClickListener;

    FActivityDeleteConfirmListener(FActivityDeleteClickListener paramDeleteClickListener) {
        this.deleteClickListener = paramDeleteClickListener;
    }

    public final void onClick(DialogInterface paramDialogInterface,
            int paramInt) {
        // Opens the store, deletes, then refreshes the list and hides the edit bar.
        FavoriteStore.open(FActivity.context);
        FavoriteStore.delete(this.deleteClickListener.selectedIds);
        this.deleteClickListener.activity.refreshList();
        this.deleteClickListener.activity.editBar.setVisibility(8);
    }
}
