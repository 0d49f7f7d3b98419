/*
 * Delivers a video ad request result to AdVideoController on the handler's thread. Message 1
 * succeeds only for ad_type "prvd", matched case-insensitively, with material whose cPath is not
 * empty; the material is then stored and onVideoReceived fires. Every other message-1 case and
 * message 2 report onVideoFailedToReceiveAd.
 */
package hugh.android.app.adsmogo.ycm.android.ads.controller;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import hugh.android.app.adsmogo.ycm.android.ads.base.AdMaterial;

final class VideoHandler extends Handler {
	private AdVideoController controller;

	private VideoHandler(AdVideoController controller) {
		this.controller = controller;
	}

	VideoHandler(AdVideoController controller, byte b) {
		this(controller);
	}

	@Override
	public final void handleMessage(Message msg) {
		if(msg != null){
			if(msg.what == 1){
			Bundle reqData = msg.getData();
			String adType = reqData.getString("ad_type");
			AdMaterial adMaterial = (AdMaterial) reqData.getSerializable("ad_material");
			if(adType != null && adMaterial != null){
				if(adType.equalsIgnoreCase("prvd") && adMaterial.getcPath() != null && adMaterial.getcPath().length() > 0){

					// Stored only on success, so a rejected result leaves any earlier material for
					// showVideo.
					controller.mAdMateriadl = adMaterial;

					if(controller.mControllerListener != null){
						controller.mControllerListener.onVideoReceived();
					}
				}else{
					if(controller.mControllerListener != null){
						controller.mControllerListener.onVideoFailedToReceiveAd();
					}
				}
			}else{
				if(controller.mControllerListener != null){
					controller.mControllerListener.onVideoFailedToReceiveAd();
				}
			}
			}else if(msg.what == 2){
				if(controller.mControllerListener != null){
					controller.mControllerListener.onVideoFailedToReceiveAd();
				}
			}
			
		}
	}
}
