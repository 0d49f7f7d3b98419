/*
 * Relays each full-screen controller event to the AdFullScreen's current listener, looked up on
 * every call so setAdFsListener may run before or after events start; while it is null the events
 * are silently dropped.
 */
package hugh.android.app.adsmogo.ycm.android.ads.api;

import hugh.android.app.adsmogo.ycm.android.ads.conListener.AdFsControllerListener;

final class FullScreenForwarder implements AdFsControllerListener {
    
    private AdFullScreen fullScreen; 
    
    FullScreenForwarder(AdFullScreen adFullScreen){
        fullScreen = adFullScreen;
    }

	@Override
	public final void onClickFullScreenAd() {
		if(fullScreen.mFsListener!= null){
			fullScreen.mFsListener.onClickFullScreenAd();
		}
	}

	@Override
	public final void onDisplayFullScreenAd() {
		if(fullScreen.mFsListener!= null){
			fullScreen.mFsListener.onDisplayFullScreenAd();
		}
	}

	@Override
	public final void onEndFullScreenLandpage() {
		if(fullScreen.mFsListener!= null){
			fullScreen.mFsListener.onEndFullScreenLandpage();
		}
	}

	@Override
	public final void onFinishFullScreenAd() {
		if(fullScreen.mFsListener!= null){
			fullScreen.mFsListener.onFinishFullScreenAd();
		}
	}

	/**
	 * The controller's failure event maps to onFailedToReceiveFullScreenAd, because the event
	 * names differ between the two interfaces.
	 */
	@Override
	public final void onFsFailedToReceiveAd() {
		if(fullScreen.mFsListener!= null){
			fullScreen.mFsListener.onFailedToReceiveFullScreenAd();
		}
	}

	/**
	 * Likewise, onFsReceived maps to onReceiveFullScreenAd.
	 */
	@Override
	public final void onFsReceived() {
		if(fullScreen.mFsListener!= null){
			fullScreen.mFsListener.onReceiveFullScreenAd();
		}
		
	}

	@Override
	public final void onStartFullScreenLandPage() {
		if(fullScreen.mFsListener!= null){
			fullScreen.mFsListener.onStartFullScreenLandPage();
		}
		
	}
}
