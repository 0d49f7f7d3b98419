/*
 * Sends each temperature reading to the page in three units, through temperatureJs and
 * loadSensorJS.
 */
package hugh.android.app.adsmogo.ycm.android.ads.views;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * 温度计监听
 */
final class TemperatureSensorListener implements SensorEventListener {
	private AdWebView webView;

	TemperatureSensorListener(AdWebView adWebView){
		webView = adWebView;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		webView.temp_value = event.values[0];
		// The reading is taken as Celsius; the arguments are Fahrenheit, Celsius and Kelvin, e.g.
		// 25 gives 77.0, 25.0 and 298.15.
		webView.loadSensorJS(webView.temperatureSensorSupport, String
				.format(webView.temperatureJs, (float) (webView.temp_value * 9 / 5.0) + 32,
						webView.temp_value, webView.temp_value + 273.15));
	}

}
