/*
 * Receives the download thread's messages on the handler's thread and sets GetVoice's progress bar
 * to the total count carried in each message's Bundle.
 */
package hugh.android.app.zidian;

import android.os.Handler;
import android.os.Message;

import hugh.android.app.common.SearchUtil;

final class VoiceProgressHandler extends Handler {
    final GetVoice voice;

    VoiceProgressHandler(GetVoice paramGetVoice) {
        this.voice = paramGetVoice;
    }

    public final void handleMessage(Message paramMessage) {
        // A missing total key gives 0 and resets the bar.
        int i = paramMessage.getData().getInt("total");
        this.voice.progressBar.setProgress(i);
        Integer.valueOf(i);
        SearchUtil.emptyHook();
        paramMessage.getData().getString("filename");
    }
}
