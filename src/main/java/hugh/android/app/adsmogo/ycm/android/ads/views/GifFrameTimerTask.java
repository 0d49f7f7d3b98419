/*
 * On each run, posts a message with what 1 to the GIF view's handler, so the handler's thread
 * rather than the timer thread acts on it.
 */
package hugh.android.app.adsmogo.ycm.android.ads.views;

import android.os.Message;

import java.util.TimerTask;

final class GifFrameTimerTask extends TimerTask {
	private GifImageView view;
	
	GifFrameTimerTask(GifImageView view){
		this.view = view;
	}
	@Override
	public final void run() {
		Message msg = new Message();
		msg.what = 1;
		view.mGifMsgHandler.sendMessage(msg);
	}

}
