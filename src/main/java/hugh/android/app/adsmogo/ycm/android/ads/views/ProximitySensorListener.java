/*
 * Turns proximity distance into a two-level value for the ad page and sends it through
 * deviceproximityJs and loadSensorJS, all under the web view's proximityObject lock.
 */
package hugh.android.app.adsmogo.ycm.android.ads.views;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * 离手机距离传感器监听
 * 
 */
final class ProximitySensorListener implements SensorEventListener {
	private AdWebView webView;

	ProximitySensorListener(AdWebView adwebview){
		this.webView = adwebview;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		synchronized (webView.proximityObject) {
			webView.proximity_value = event.values[0];
			// A distance of 3 or less gives level 1 and anything farther gives 0; e.g. 0.0 gives 1
			// and 5.0 gives 0.
			if (webView.proximity_value <= 3) {
				// proximity is set at 3 cm
				webView.proximityLevel = 1;
			} else {
				webView.proximityLevel = 0;
			}
			webView.loadSensorJS(webView.proximitySensorSupport, String.format(webView.deviceproximityJs,
					webView.proximityLevel));
		}
	}

}
