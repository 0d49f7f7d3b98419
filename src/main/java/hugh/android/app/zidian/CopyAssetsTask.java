package hugh.android.app.zidian;

import android.os.AsyncTask;

import hugh.android.app.common.AppConfig;

/**
 * Copies the bundled database from the assets to the path given, opens it, and then runs the
 * search that the screen was started for.
 */
final class CopyAssetsTask extends AsyncTask<String, Void, Boolean> {
    final ZiDian activity;

    private CopyAssetsTask(ZiDian paramZiDian) {
        this.activity = paramZiDian;
    }

    CopyAssetsTask(ZiDian paramZiDian, byte paramByte) {
        this(paramZiDian);
    }

    protected final Boolean doInBackground(String... paramArrayOfString) {
        try {
            ZiDianDatabase.activeDatabasePath = paramArrayOfString[0];
            this.activity.dataHelper.copyDatabaseFromAssets();
            if (!ZiDianDatabase.initDatabasePaths()) {
                return Boolean.FALSE;
            }
            ZiDianDatabase.openDatabase();
            AppConfig.settingsMap.put("DBO", "S!");
            return Boolean.TRUE;
        } catch (Exception e) {
            AppConfig.settingsMap.put("DBO", "F:" + e.getMessage());
            return Boolean.FALSE;
        }
    }

    protected final void onPostExecute(Boolean paramBoolean) {
        this.activity.initDialog.dismiss();
        if (paramBoolean.booleanValue() && this.activity.initialZi != null) {
            this.activity.keyEdit.setText(this.activity.initialZi);
            this.activity.search();
        }
    }
}
