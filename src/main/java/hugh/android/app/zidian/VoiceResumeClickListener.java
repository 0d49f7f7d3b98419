package hugh.android.app.zidian;

import android.view.View;

/**
 * Asks the download thread to stop and leaves its button enabled.
 */
final class VoiceResumeClickListener implements View.OnClickListener {
    final GetVoice voice;

    VoiceResumeClickListener(GetVoice paramGetVoice) {
        this.voice = paramGetVoice;
    }

    public final void onClick(View paramView) {
        // run() reads this flag at its start and before each file.
        this.voice.downloadTask.stopRequested = true;
        paramView.setEnabled(true);
    }
}
