/*
 * HandlerThread that also acts as a Handler.Callback for track messages. Each message's what is
 * the track type, which goes first to the server and then to third-party trackers through the
 * controller.
 */
package hugh.android.app.adsmogo.ycm.android.ads.controller;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import hugh.android.app.adsmogo.ycm.android.ads.util.LogUtil;

final class TrackHandlerThread extends HandlerThread implements Handler.Callback {
	private AdBaseController controller;

	public TrackHandlerThread(AdBaseController controller, String name) {
		super(name);
		this.controller = controller;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		int type = msg.what;
		LogUtil.addLog("AdBaseController sendTrack type=" + type);
		controller.sendServerTrack(type);
		controller.sendThdTrack(type);
		// Returning true marks the message as handled, so the Handler's own handleMessage is not
		// called.
		return true;
	}

}
