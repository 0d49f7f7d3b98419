package hugh.android.app.adsmogo.util;

/**
 * What a ShakeListener does on a shake: one shake is enough, so the listener stops.
 */
public class ShakeListenerCallback {
	private ShakeListener listener;

	public ShakeListenerCallback(ShakeListener listener) {
		this.listener = listener;
	}

	public void onShake() {
		L.d("AdsMOGO SDK", "shake");
		listener.stop();
	}
}
