/*
 * Resolves the custom ad for the adapter's ration and starts showing it. A native dialog ad is
 * posted to the config handler, and any other ad loads a web page directly.
 */
package hugh.android.app.adsmogo.adp.interstitial;

import android.os.Handler;

import hugh.android.app.adsmogo.util.L;

final class PublicCustomLoadTask implements Runnable {

	private PublicCustomInterstitialAdapter adapter;
	
	private PublicCustomLoadTask(PublicCustomInterstitialAdapter adapter) {
		this.adapter = adapter;
	}

	PublicCustomLoadTask(PublicCustomInterstitialAdapter adapter, byte b) {
		this(adapter);
	}

	@Override
	public final void run() {
	   // The result is stored on the adapter, where the display task and PublicCustomWebViewClient
	   // read it.
	   adapter.publicCustom = adapter.getPublicCustom(adapter.getRation().nid,adapter.getRation().type);
		if (adapter.publicCustom == null) {//获取用户自定义异常，或者没有
			L.w("AdsMOGO SDK", "getPublicCustom fail publicCustom is null");
			adapter.sendInterstitialRequestResult(false);
			return;
		}

		if (adapter.publicCustom.isDialog) {//加载原生
			Handler handler = adapter.adsMogoConfigInterfaceReference.get().getHandler();
			// When the handler is missing, nothing is shown and no result is sent.
			if (handler != null) {
				handler.post(new PublicCustomDisplayTask(adapter, (byte) 0));
			} 
		} else {//加载网页
			adapter.loadWebPage();
		}
	}

}
