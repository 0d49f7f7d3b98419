package hugh.android.app.zidian;

import android.view.View;

import hugh.android.app.common.Notifier;

/**
 * Shares the character and its explanation with another app.
 */
final class SendClickListener implements View.OnClickListener {
    final Basic activity;

    SendClickListener(Basic paramBasic) {
        this.activity = paramBasic;
    }

    public final void onClick(View paramView) {
        Notifier.shareText(this.activity,
                this.activity.characterText + "\n" + this.activity.outputView.getText());
    }
}
