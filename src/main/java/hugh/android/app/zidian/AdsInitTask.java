package hugh.android.app.zidian;

import android.os.AsyncTask;

import com.brarofen.ads.sdk.AdsSdk;

/**
 * Starts the app-wall SDK off the UI thread; once it is up, the wall button can open the wall.
 */
final class AdsInitTask extends AsyncTask<Void, Void, Boolean> {
    final ZiDian activity;

    private AdsInitTask(ZiDian paramZiDian) {
        this.activity = paramZiDian;
    }

    AdsInitTask(ZiDian paramZiDian, byte paramByte) {
        this(paramZiDian);
    }

    protected final Boolean doInBackground(Void... paramArrayOfVoid) {
        try {
            AdsSdk.init(this.activity.getApplicationContext());
            return Boolean.TRUE;
        } catch (Exception e) {
            return Boolean.FALSE;
        }
    }

    protected final void onPostExecute(Boolean paramBoolean) {
        if (paramBoolean.booleanValue()) {
            ZiDian.markAppWallReady();
        }
    }
}
