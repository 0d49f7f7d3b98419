/*
 * On each click, copies the text shown in Detail's content view at that moment to the clipboard
 * through Notifier, using Detail's context.
 */
package hugh.android.app.zidian;

import android.view.View;

import hugh.android.app.common.Notifier;

final class DetailCopyClickListener implements View.OnClickListener {
    final Detail detail;

    DetailCopyClickListener(Detail paramDetail) {
        this.detail = paramDetail;
    }

    public final void onClick(View paramView) {
        String str = this.detail.contentView.getText().toString();
        Notifier.copyToClipboard(this.detail.context, str);
    }
}
