/*
 * Starts GetVoice's download thread and disables the clicked button, since a Thread may be started
 * only once.
 */
package hugh.android.app.zidian;

import android.view.View;

final class VoiceStartClickListener implements View.OnClickListener {
    final GetVoice voice;

    VoiceStartClickListener(GetVoice paramGetVoice) {
        this.voice = paramGetVoice;
    }

    public final void onClick(View paramView) {
        this.voice.downloadTask.start();
        paramView.setEnabled(false);
    }
}
