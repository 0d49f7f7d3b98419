/*
 * While the interstitial video plays, a touch on it opens the ad link and counts a click. The
 * adapter is registered in AdsmogoSendClickSingleton's map under a string key that is passed to an
 * in-app AdsmogoWebView. If that launch fails, the entry is removed and the link opens through an
 * ACTION_VIEW intent instead.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import hugh.android.app.adsmogo.controller.AdsmogoSendClickSingleton;
import hugh.android.app.adsmogo.display.AdsmogoWebView;

final class PublicCustomVideoTouchListener implements View.OnTouchListener {
    private PublicCustomInterstitialAdapter adapter;

    PublicCustomVideoTouchListener(PublicCustomInterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        Activity activity;
        try {
            activity = this.adapter.adsMogoConfigInterfaceReference.get().getActivityReference().get();
        } catch (Exception e) {
            activity = null;
        }
        // Touches while the video is not playing do nothing beyond resolving the activity.
        if (this.adapter.videoView.isPlaying()) {
            PublicCustomInterstitialAdapter.setClicked(this.adapter, true);
            AdsmogoSendClickSingleton.getInstance();
            // The key is this listener's Object.toString, so every touch on the same listener
            // reuses one key and overwrites the earlier map entry.
            String adaperId = toString();
            try {
                AdsmogoSendClickSingleton.getAdapterMap().put(adaperId, this.adapter);
                Intent intent = new Intent(activity, AdsmogoWebView.class);
                Bundle extras = new Bundle();
                extras.putString("link", this.adapter.publicCustom.link);
                extras.putString("sendClickSingleton", adaperId);
                intent.putExtras(extras);
                // A null activity throws here, which sends the flow to the browser fallback, where
                // the null check then skips both the launch and the click count.
                activity.startActivity(intent);
                this.adapter.sendClickCount();
            } catch (Exception e) {
                // Fall back to the system browser when the in-app web view cannot be opened
                AdsmogoSendClickSingleton.getAdapterMap().remove(adaperId);
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(this.adapter.publicCustom.link));
                if (activity != null) {
                    activity.startActivity(intent);
                    this.adapter.sendClickCount();
                }
            }
        }
        // Returning false leaves the touch for the video view to handle as well.
        return false;
    }
}
