/*
 * Copies one file to another on a background thread and reports the outcome. doInBackground passes
 * its three strings to copyFile, which returns either the success message given as the third
 * string or the back_re_fail text. onPostExecute shows that text as a toast and reloads
 * FActivity's items. The array handed to execute must be a String[], since doInBackground casts
 * the Object[]. The byte-taking constructor only forwards to the private one.
 */
package hugh.android.app.zidian;

import android.os.AsyncTask;

import hugh.android.app.common.Notifier;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

final class FileCopyTask extends AsyncTask {
    final FActivity activity;

    private FileCopyTask(FActivity paramFActivity) {
        this.activity = paramFActivity;
    }

    // arguments: source path, target path, message returned on success
    private static String copyFile(String[] paramArrayOfString) {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        // The result starts as the success message, and only a failure path replaces it.
        String result = paramArrayOfString[2];
        File fromFile;
        File toFile;
        try {
            fromFile = new File(paramArrayOfString[0]);
            toFile = new File(paramArrayOfString[1]);
            // Keeps deleting until the target is gone, checking every 100 ms. It stops waiting if
            // a deletion fails.
            while(toFile.exists()){
                if(!toFile.delete()) break;
                Thread.sleep(100);
            }
            // the backup folder on a new SD card is made first
            toFile.getParentFile().mkdirs();
            // If createNewFile returns false, the failure text is returned at once; the finally
            // block still runs with both streams null.
            if(toFile.createNewFile()){
                fis = new FileInputStream(fromFile);
            fos = new FileOutputStream(toFile);
            byte [] bs = new byte[1024];
            int read;
            // Copying goes 1024 bytes at a time and stops when read returns -1 at the end of the
            // stream.
            while((read = fis.read(bs))>0)
            {
                 fos.write(bs, 0, read);
            }
            }
            else{
                return FActivity.context.getString(hugh.gfddtrum.daquan.R.string.back_re_fail);
            }
        }catch (Exception localException) {
            localException.printStackTrace();
            // Any exception, including an interrupted sleep, turns the result into the failure
            // text.
            result = FActivity.context.getString(hugh.gfddtrum.daquan.R.string.back_re_fail);
        }
        finally {
            // Errors on close are ignored, so they never replace the result.
            try{
                if (fos != null) {
                    fos.close();
                }
                if (fis != null) {
                    fis.close();
                }
            }catch(Exception localException1){}
        }
        return result;
    }

    protected final Object doInBackground(Object[] paramArrayOfObject) {
        return copyFile((String[]) paramArrayOfObject);
    }

    protected final void onPostExecute(Object paramObject) {
        String str = (String) paramObject;
        Notifier.showToast(FActivity.context, str,
                false);
        // onPostExecute runs on the UI thread, so the toast and the reload happen there.
        this.activity.loadItems();
    }

    FileCopyTask(FActivity paramFActivity,
            byte paramByte) {
        this(paramFActivity);
    }
}
