package hugh.android.app.zidian;

import android.view.View;

import hugh.android.app.common.Notifier;

/**
 * The web-search button: looks the typed text up on the web search page.
 */
final class ShareClickListener implements View.OnClickListener {
    final ZiDian activity;

    ShareClickListener(ZiDian paramZiDian) {
        this.activity = paramZiDian;
    }

    public final void onClick(View paramView) {
        Notifier.openAd(this.activity, this.activity.keyEdit.getText().toString().trim());
    }
}
