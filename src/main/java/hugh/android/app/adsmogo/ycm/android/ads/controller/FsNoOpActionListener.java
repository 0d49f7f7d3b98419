/*
 * OnActionListener whose two callbacks, OnJSInit and OnShare, ignore their Activity argument and
 * do nothing; it holds no state.
 */
package hugh.android.app.adsmogo.ycm.android.ads.controller;

import android.app.Activity;

import hugh.android.app.adsmogo.ycm.android.ads.listener.OnActionListener;

final class FsNoOpActionListener implements OnActionListener {
    public FsNoOpActionListener() {
    }

    @Override
    public final void OnJSInit(Activity activity) {
    }

    @Override
    public final void OnShare(Activity activity) {
    }

}
