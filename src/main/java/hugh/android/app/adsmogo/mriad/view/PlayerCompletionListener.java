package hugh.android.app.adsmogo.mriad.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import hugh.android.app.adsmogo.mriad.util.AdsmogoPlayerListener;

final class PlayerCompletionListener implements AdsmogoPlayerListener {
    private AdsmogoRMWebView webView;

    PlayerCompletionListener(AdsmogoRMWebView webView) {
        this.webView = webView;
    }

    @Override // hugh.android.app.adsmogo.mriad.util.AdsmogoPlayerListener
    public final void onPrepared() {
    }

    @Override // hugh.android.app.adsmogo.mriad.util.AdsmogoPlayerListener
    public final void onComplete() {
        try {
            // Remove the player container (id 102) and show the web view again
            RelativeLayout relativeLayout = (RelativeLayout) this.webView.getRootView().findViewById(102);
            if (relativeLayout != null) {
                ((ViewGroup) relativeLayout.getParent()).removeView(relativeLayout);
            }
            this.webView.setVisibility(View.VISIBLE);
            AdsmogoRMWebView.access$3300(this.webView, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // hugh.android.app.adsmogo.mriad.util.AdsmogoPlayerListener
    public final void onError() {
        onComplete();
    }
}
