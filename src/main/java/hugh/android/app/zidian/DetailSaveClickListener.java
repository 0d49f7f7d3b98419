/*
 * Reads the text in Detail's content view at click time and passes it to Notifier.shareText with
 * Detail's context.
 */
package hugh.android.app.zidian;

import android.view.View;

import hugh.android.app.common.Notifier;

final class DetailSaveClickListener implements View.OnClickListener {
    final Detail detail;

    DetailSaveClickListener(Detail paramDetail) {
        this.detail = paramDetail;
    }

    public final void onClick(View paramView) {
        String str = this.detail.contentView.getText().toString();
        Notifier.shareText(this.detail.context, str);
    }
}
