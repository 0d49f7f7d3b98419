/*
 * Deletes the favorites whose ids the delete listener collected, passed as one comma list with a
 * trailing comma. It then reloads FActivity's items and hides the edit bar.
 */
package hugh.android.app.zidian;

import android.content.DialogInterface;
import android.view.View;

import hugh.android.app.common.FavoriteDatabase;

final class FActivityDeleteConfirmListener implements DialogInterface.OnClickListener {
    final FActivityDeleteClickListener deleteClickListener;

    FActivityDeleteConfirmListener(FActivityDeleteClickListener paramDeleteClickListener) {
        this.deleteClickListener = paramDeleteClickListener;
    }

    public final void onClick(DialogInterface paramDialogInterface,
            int paramInt) {
        // The instance is fetched with FActivity's context before the static removal, and its
        // return value is unused.
        FavoriteDatabase.getInstance(FActivity.context);
        FavoriteDatabase.removeFavorite(this.deleteClickListener.selectedIds);
        this.deleteClickListener.activity.loadItems();
        this.deleteClickListener.activity.btnsLayout.setVisibility(View.GONE);
    }
}
