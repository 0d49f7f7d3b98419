package hugh.android.app.zidian;

import android.view.View;

import hugh.android.app.common.Notifier;

/**
 * Copies the character and its explanation to the clipboard.
 */
final class CopyClickListener implements View.OnClickListener {
    final Basic activity;

    CopyClickListener(Basic paramBasic) {
        this.activity = paramBasic;
    }

    public final void onClick(View paramView) {
        Notifier.copyToClipboard(this.activity,
                this.activity.characterText + "\n" + this.activity.outputView.getText());
    }
}
