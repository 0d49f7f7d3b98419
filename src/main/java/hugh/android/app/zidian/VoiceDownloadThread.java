/*
 * Walks the pinyin.list asset line by line on its own thread. For each name whose file is missing
 * from the pinyin folder on external storage, it calls GetVoice.downloadVoice. Progress reaches
 * the UI through the Handler given at construction, as messages carrying the file name and a
 * running count. Setting stopRequested ends the loop before the next line.
 */
package hugh.android.app.zidian;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import hugh.android.app.common.SearchUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

final class VoiceDownloadThread extends Thread {
    public boolean stopRequested = false;
    final GetVoice voice;

    private Handler handler;

    public VoiceDownloadThread(GetVoice getVoice, Handler handler) {
        this.voice = getVoice;
        this.handler = handler;
    }

    public void run() {
        Bundle bundle;
        if (stopRequested) {
            return;
        }
        try {
            BufferedReader localBufferedReader = new BufferedReader(
                    new InputStreamReader(this.voice.context.getAssets().open(
                            "pinyin.list")));
            int i = 1;
            while (true) {
                String str = localBufferedReader.readLine();
                // A cancel is seen before the next file.
                if (str == null || stopRequested)
                    break;
                i++;
                // the folder where GetVoice saves the files and Basic plays them
                String localFile = Environment.getExternalStorageDirectory() + "/hugh.android/pinyin/" + str;
                // report progress every fifth entry
                if (i % 5 == 0) {
                    bundle = new Bundle();
                    bundle.putString("filename", str);
                    bundle.putInt("total", i);
                    Message message = this.handler.obtainMessage();
                    message.setData(bundle);
                    handler.sendMessage(message);
                }
                // Files already present are skipped, so a rerun fetches only the missing ones.
                if (!new File(localFile).exists()) {
                    SearchUtil.emptyHook();
                    GetVoice.downloadVoice(str);
                }
            }
        } catch (IOException e) {
            // An asset read error ends the run with only a stack trace, and no message reaches the
            // handler.
            e.printStackTrace();
        }
    }
}
