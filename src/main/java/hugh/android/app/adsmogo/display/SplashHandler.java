/*
 * Applies the controller's result codes on the handler's thread, where views may be changed. Code
 * 1 counts the impression and reports success, code 2 reports failure, code 3 attaches the image,
 * and code 5 ends the splash once.
 */
package hugh.android.app.adsmogo.display;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import hugh.android.app.adsmogo.util.L;

final class SplashHandler extends Handler {

    private SplashAdController splashAd;

    SplashHandler(SplashAdController splashAd) {

        this.splashAd = splashAd;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch (msg.what)
        {
            // The impression is counted before the listener hears of the success.
            case 1:
                L.d("AdsMOGO SDK", "adsmogo splash  AdSuccess");
                splashAd.splashCore.countImpression(splashAd.activity, splashAd.ration);
                if (splashAd.coreListener != null)
                    (splashAd.coreListener).requestAdSuccess(null, splashAd.adType);
                break;
            // Failure cancels any armed timer, then tells the listener, passing the normal
            // container.
            case 2:
                L.d("AdsMOGO SDK", "adsmogo splash AdFail");
                if (splashAd.timer != null && splashAd.timerTask != null)
                    splashAd.timer.cancel();
                if (splashAd.coreListener != null)
                    splashAd.coreListener.requestAdFail(splashAd.container);
                break;
            case 3:
                // Types 9 and 48 fill the full-screen container when it exists; -1 is MATCH_PARENT
                // for both width and height.
                if (splashAd.fullContainer != null && (splashAd.adType == 9 || splashAd.adType == 48))
                    splashAd.fullContainer.addView(splashAd.adImage, new ViewGroup.LayoutParams(-1, -1));
                else if (splashAd.container != null)
                    splashAd.container.addView(splashAd.adImage, new ViewGroup.LayoutParams(-1, -1));
                break;
            case 5:
                if (splashAd.timer != null && splashAd.timerTask != null)
                    splashAd.timer.cancel();
                L.d("AdsMOGO SDK", "adsmogo splash  jump");
                // jumped makes playEnd run once, even if both a timer and the click path send code
                // 5.
                if (splashAd.coreListener != null && !splashAd.jumped)
                {    
                    splashAd.jumped = true;
                    splashAd.coreListener.playEnd(); 
                }  
                break;
        }
    }
}
