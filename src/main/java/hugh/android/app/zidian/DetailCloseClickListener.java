/*
 * Finishes the Detail activity given to the constructor when its view is clicked.
 */
package hugh.android.app.zidian;

import android.view.View;

final class DetailCloseClickListener implements View.OnClickListener {
    final Detail detail;

    DetailCloseClickListener(Detail paramDetail) {
        this.detail = paramDetail;
    }

    public final void onClick(View paramView) {
        this.detail.finish();
    }
}
