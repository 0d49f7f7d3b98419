/*
 * Clears every favorite once the user confirms the clear dialog, then reloads FActivity's items
 * and hides its edit button bar.
 */
package hugh.android.app.zidian;

import android.content.DialogInterface;
import android.view.View;

import hugh.android.app.common.FavoriteDatabase;

final class FActivityClearConfirmListener implements
        DialogInterface.OnClickListener {
    final FActivityClearClickListener clearClickListener;

    FActivityClearConfirmListener(
            FActivityClearClickListener paramClearClickListener) {
        this.clearClickListener = paramClearClickListener;
    }

    public final void onClick(DialogInterface paramDialogInterface,
            int paramInt) {
        // The instance is requested with FActivity's context before the static clear call, and its
        // return value is dropped.
        FavoriteDatabase.getInstance(FActivity.context);
        FavoriteDatabase.clearFavorites();
        // The reload runs after the clear, so the list shows the database's new state.
        this.clearClickListener.activity.loadItems();
        this.clearClickListener.activity.btnsLayout.setVisibility(View.GONE);
    }
}
