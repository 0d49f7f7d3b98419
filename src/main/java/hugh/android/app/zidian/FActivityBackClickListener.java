/*
 * Sends a click on its view to FActivity's onBackPressed, so the button behaves like the system
 * back key.
 */
package hugh.android.app.zidian;

import android.annotation.TargetApi;
import android.view.View;

final class FActivityBackClickListener implements View.OnClickListener {
    final FActivity activity;

    FActivityBackClickListener(FActivity paramFActivity) {
        this.activity = paramFActivity;
    }

    @TargetApi(5)
    public final void onClick(View paramView) {
        this.activity.onBackPressed();
    }
}
