package hugh.android.app.zidian;

import android.view.View;

/**
 * Reports the page as a screenshot saved to the SD card.
 */
final class ReportClickListener implements View.OnClickListener {
    final Basic activity;

    ReportClickListener(Basic paramBasic) {
        this.activity = paramBasic;
    }

    public final void onClick(View paramView) {
        this.activity.takeScreenshot();
    }
}
