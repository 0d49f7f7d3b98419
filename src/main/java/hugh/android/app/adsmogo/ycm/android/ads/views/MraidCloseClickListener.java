/*
 * Close-button listener for an MRAID ad; each click calls close() on the handler's mraidInterface,
 * which is read at click time.
 */
package hugh.android.app.adsmogo.ycm.android.ads.views;

import android.view.View;

/**
 * Mraid 关闭按钮点击监听
 * 关闭Mraid
 */
final class MraidCloseClickListener implements View.OnClickListener {
	 private AdMessageHandler messageHandler;
	 MraidCloseClickListener(AdMessageHandler handler){
		 messageHandler = handler;
	 }
	@Override
	public void onClick(View v) {
		messageHandler.mraidInterface.close();
	}

}
