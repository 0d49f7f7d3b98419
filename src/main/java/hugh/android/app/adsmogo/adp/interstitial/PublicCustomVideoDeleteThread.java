/*
 * Deletes the adapter's local video file on its own thread, reaching the path through the error
 * listener's adapter field, and logs whether the delete worked.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import hugh.android.app.adsmogo.util.L;

import java.io.File;

final class PublicCustomVideoDeleteThread extends Thread {
    private PublicCustomVideoErrorListener listener;

    PublicCustomVideoDeleteThread(PublicCustomVideoErrorListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        File file = new File(this.listener.adapter.localVideoPath);
        // Nothing is logged when the file is already gone.
        if (file.exists()) {
            L.d("AdsMOGO SDK", "Delete local video is " + file.delete());
        }
    }
}
