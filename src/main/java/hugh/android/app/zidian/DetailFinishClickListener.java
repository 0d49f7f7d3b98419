/*
 * Ends the given Detail activity on click, the same action as DetailCloseClickListener.
 */
package hugh.android.app.zidian;

import android.view.View;

final class DetailFinishClickListener implements View.OnClickListener {
    final Detail detail;

    DetailFinishClickListener(Detail paramDetail) {
        this.detail = paramDetail;
    }

    public final void onClick(View paramView) {
        this.detail.finish();
    }
}
