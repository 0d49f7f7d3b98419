/*
 * Turns the background ad request result for a banner into UI work on the handler's thread.
 * Message 1 carries a Bundle with ad_type and a serialized AdMaterial. When the material has HTML,
 * it is rewritten through Utils.getMraidCretive, sized to the parent AdView and loaded into the
 * controller's content view, then onBannerReceived fires. Message 2, or material without a type or
 * HTML, reports onBannerFailedToReceiveAd; other message codes are ignored.
 */
package hugh.android.app.adsmogo.ycm.android.ads.controller;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import hugh.android.app.adsmogo.ycm.android.ads.api.AdView;
import hugh.android.app.adsmogo.ycm.android.ads.base.AdMaterial;
import hugh.android.app.adsmogo.ycm.android.ads.util.Utils;

final class BannerHandler extends Handler {
	private AdBannerController controller;

	private BannerHandler(AdBannerController controller) {
		this.controller = controller;
	}

	BannerHandler(AdBannerController controller, byte b) {
		this(controller);
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg != null) {
			if (msg.what == 1) {
				Bundle reqData = msg.getData();
				String adType = reqData.getString("ad_type");
				// Stored before validation, so even rejected material replaces the controller's
				// previous one.
				controller.mAdMateriadl = (AdMaterial) reqData.getSerializable("ad_material");
				if (adType != null && controller.mAdMateriadl != null && !TextUtils.isEmpty(controller.mAdMateriadl.getcHtmlData())) {
					String htmlcontent = Utils.getMraidCretive(controller.mContext, controller.mAdMateriadl, controller.mData);
					controller.mAdMateriadl.setcHtmlData(htmlcontent);

					// With no parent yet, the content is not loaded, but success is still reported
					// below.
					if (controller.mContentView.getParent() != null) {
						// 修改大小为当前view的大小
						int xhight = 0;
						int wdith = 0;
						// 修改大小为当前view的大小,外部传入
						if (controller.mContentView.getParent() instanceof AdView) {
							AdView adView = (AdView) controller.mContentView.getParent();
							if (adView.getLayoutParams() != null) {
								wdith = adView.getLayoutParams().width;
								xhight = adView.getLayoutParams().height;
							}
						}

						// Missing ad data counts as failure even though the material passed its
						// checks.
						if (controller.mData == null) {
							if (controller.mControllerListener != null) {
								controller.mControllerListener.onBannerFailedToReceiveAd();
							}
							return;
						}

						// 大小转换配置
						int confirm_x = controller.mData.getConfirmX() != null ? Integer.valueOf(controller.mData.getConfirmX()) : 0;
						int confirm_y = controller.mData.getConfirmY() != null ? Integer.valueOf(controller.mData.getConfirmY()) : 0;
						int confirm_width = controller.mData.getConfirmWidth() != null ? Integer.valueOf(controller.mData.getConfirmWidth()) : 0;
						int confirm_height = controller.mData.getConfirmHeight() != null ? Integer.valueOf(controller.mData.getConfirmHeight()) : 0;

						// 加载本次加载的url
						if (controller.mData != null) {
							controller.mContentView.setMdata(controller.mData);
						}
						controller.mContentView.setAdDownloadTrack(controller.mDownloadTrack);
						controller.mContentView.setContent(controller.mAdMateriadl, wdith, xhight, confirm_x, confirm_y, confirm_width, confirm_height);
					}
					if (controller.mControllerListener != null) {
						controller.mControllerListener.onBannerReceived();
					}
				} else {
					if (controller.mControllerListener != null) {
						controller.mControllerListener.onBannerFailedToReceiveAd();
					}
				}
			} else if (msg.what == 2) {
				if (controller.mControllerListener != null) {
					controller.mControllerListener.onBannerFailedToReceiveAd();
				}
			}
		}
	}
}
