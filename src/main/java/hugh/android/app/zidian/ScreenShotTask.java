package hugh.android.app.zidian;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import hugh.android.app.common.Notifier;
import hugh.android.app.common.SearchUtil;
import hugh.gfddtrum.daquan.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Takes the page on the UI thread and saves it as a PNG under hugh.android/shots on the SD card
 * off it.
 */
final class ScreenShotTask extends AsyncTask<Void, Void, String> {
    final Basic activity;
    private Bitmap shot;

    ScreenShotTask(Basic paramBasic) {
        this.activity = paramBasic;
    }

    protected final void onPreExecute() {
        this.shot = this.activity.captureScreen();
    }

    protected final String doInBackground(Void... paramArrayOfVoid) {
        String sd = SearchUtil.getSdCardPath();
        if (this.shot == null || "-1".equals(sd)) {
            return null;
        }
        File file = new File(sd + "/hugh.android/shots/" + this.activity.idText + "_"
                + System.currentTimeMillis() + ".png");
        try {
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            this.shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            return file.getPath();
        } catch (Exception e) {
            return null;
        }
    }

    protected final void onPostExecute(String paramString) {
        if (paramString == null) {
            Notifier.showToast(this.activity, R.string.shotf, false);
        } else {
            Notifier.showToast(this.activity, this.activity.getString(R.string.shots) + paramString, true);
        }
    }
}
