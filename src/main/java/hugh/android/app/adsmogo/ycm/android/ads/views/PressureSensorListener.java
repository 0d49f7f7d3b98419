/*
 * Copies the first value of each pressure reading into the web view. It formats that value into
 * the atmospheric-pressure script and passes the script to loadSensorJS with the web view's
 * pressure-support flag.
 */
package hugh.android.app.adsmogo.ycm.android.ads.views;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

final class PressureSensorListener implements SensorEventListener{
	
	private AdWebView webView;
	
	PressureSensorListener(AdWebView webView){
		this.webView=webView;
	}

	public final void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public final void onSensorChanged(SensorEvent event) {
		this.webView.pressure_value = event.values[0];
		String jsPressureString = String.format(this.webView.atmpressureJs, this.webView.pressure_value);
		this.webView.loadSensorJS(this.webView.atmPressureSensorSupport, jsPressureString);
	}

}
