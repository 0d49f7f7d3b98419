package hugh.android.app.zidian;

import android.os.AsyncTask;
import android.view.View;

/**
 * Shows the banner bar (true) or hides it (false) on the UI thread.
 */
final class AdsToggleTask extends AsyncTask<Boolean, Void, Boolean> {
    final ZiDian activity;

    private AdsToggleTask(ZiDian paramZiDian) {
        this.activity = paramZiDian;
    }

    AdsToggleTask(ZiDian paramZiDian, byte paramByte) {
        this(paramZiDian);
    }

    protected final Boolean doInBackground(Boolean... paramArrayOfBoolean) {
        return paramArrayOfBoolean[0];
    }

    protected final void onPostExecute(Boolean paramBoolean) {
        this.activity.adShown = paramBoolean.booleanValue();
        if (this.activity.adContainer != null) {
            this.activity.adContainer.setVisibility(this.activity.adShown ? View.VISIBLE : View.GONE);
        }
    }
}
