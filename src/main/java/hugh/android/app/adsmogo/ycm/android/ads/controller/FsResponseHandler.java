/*
 * Handler that reads the result of a full-screen ad request. Message what 1 carries a Bundle with
 * "ad_type" and a serializable "ad_material". Usable material is stored on the controller, its
 * HTML is rebuilt through Utils.getMraidCretive, and the listener gets onFsReceived. Invalid data
 * and what 2 both end in onFsFailedToReceiveAd, other codes are ignored, and every listener call
 * is skipped when the listener is null.
 */
package hugh.android.app.adsmogo.ycm.android.ads.controller;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import hugh.android.app.adsmogo.ycm.android.ads.base.AdMaterial;
import hugh.android.app.adsmogo.ycm.android.ads.util.Utils;

final class FsResponseHandler extends Handler {
    private AdFsController controller;

    private FsResponseHandler(AdFsController controller) {
        this.controller = controller;
    }

    /**
     * The byte argument is unused; this constructor only calls the private one.
     */
    FsResponseHandler(AdFsController controller, byte unused) {
        this(controller);
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg != null) {
            if (msg.what == 1) {
                Bundle bundle = msg.getData();
                String adtype = bundle.getString("ad_type");
                AdMaterial mAdMaterial = (AdMaterial) bundle.getSerializable("ad_material");
                // All three checks must pass: a non-null type, a non-null material and non-empty
                // HTML. For example, a material with empty HTML counts as a failure.
                if (adtype != null && mAdMaterial != null && !TextUtils.isEmpty(mAdMaterial.getcHtmlData())) {
                    controller.mAdMateriadl = mAdMaterial;
                    String data = null;
                    // The material's HTML is replaced with what getMraidCretive returns for the
                    // context, material and mData, so the stored material carries the final page.
                    data = Utils.getMraidCretive(controller.mContext, controller.mAdMateriadl, controller.mData);
                    controller.mAdMateriadl.setcHtmlData(data);
                    if (controller.mControllerListener != null) {
                        // 取得广告，将得到的广告回传给用户
                        controller.mControllerListener.onFsReceived();
                    }
                } else {
                    // 广告数据无效
                    if (controller.mControllerListener != null) {
                        controller.mControllerListener.onFsFailedToReceiveAd();
                    }
                }
            } else if (msg.what == 2) {
                if (controller.mControllerListener != null) {
                    controller.mControllerListener.onFsFailedToReceiveAd();
                }
            }
        }
    }
}
