/*
 * Delivers an interstitial request result to the controller on the handler's thread. Message 1
 * with an ad_type and HTML material stores the material, rewrites its HTML through
 * Utils.getMraidCretive using mContext and mData, and reports onReceivedItstAd. A missing type,
 * material or HTML, and message 2, report onFailedToReceiveItstAd.
 */
package hugh.android.app.adsmogo.ycm.android.ads.controller;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import hugh.android.app.adsmogo.ycm.android.ads.base.AdMaterial;
import hugh.android.app.adsmogo.ycm.android.ads.util.Utils;

final class ItstHandler extends Handler {
	private AdItstController controller;

	private ItstHandler(AdItstController controller) {
		this.controller = controller;
	}

	ItstHandler(AdItstController controller, byte b) {
		this(controller);
	}

	@Override
	public final void handleMessage(Message msg) {
		if(msg != null){
			if(msg.what == 1){
			Bundle reqData = msg.getData();
			String adType = reqData.getString("ad_type");
			AdMaterial adMaterial = (AdMaterial) reqData.getSerializable("ad_material");
			if(adType != null && adMaterial != null && !TextUtils.isEmpty(adMaterial.getcHtmlData())){



				// Unlike the banner handler, this keeps the material only after it passes the
				// checks, so a failed load leaves the previous material in place.
				controller.mAdMateriadl = adMaterial;
				String htmlcontent = Utils.getMraidCretive(controller.mContext, controller.mAdMateriadl, controller.mData);
				controller.mAdMateriadl.setcHtmlData(htmlcontent);



				if(controller.mControllerListener != null){
					controller.mControllerListener.onReceivedItstAd();
				}


			}else{
				if(controller.mControllerListener != null){
					controller.mControllerListener.onFailedToReceiveItstAd();
				}
			}
			}else if(msg.what == 2){
				if(controller.mControllerListener != null){
					controller.mControllerListener.onFailedToReceiveItstAd();
				}
			}
	
		}
		
	}
}
