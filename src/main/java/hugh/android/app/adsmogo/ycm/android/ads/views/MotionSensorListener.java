/*
 * Feeds motion sensor readings to the ad page. Each event stores x, y and z in
 * linear_acceleration_values. It formats devicemotionJs with those values, the last accelerometer
 * values and the gyroscope values, then sends the script through loadSensorJS under
 * motionSensorSupport.
 */
package hugh.android.app.adsmogo.ycm.android.ads.views;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

final class MotionSensorListener implements SensorEventListener {
	
	private AdWebView webView;
	
	MotionSensorListener(AdWebView adwebview){
		webView=adwebview;
	}
	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		webView.linear_acceleration_values[0] = event.values[0];
		webView.linear_acceleration_values[1] = event.values[1];
		webView.linear_acceleration_values[2] = event.values[2];
		// Gyroscope values go in index order 1, 2, 0, the same order OrientationSensorListener
		// uses for this script.
		webView.loadSensorJS(webView.motionSensorSupport, String.format(webView.devicemotionJs, 
				webView.linear_acceleration_values[0], webView.linear_acceleration_values[1], 
				webView.linear_acceleration_values[2], webView.accelerometer_values[0], 
				webView.accelerometer_values[1], webView.accelerometer_values[2], 
				webView.gyroscope_values[1], webView.gyroscope_values[2], webView.gyroscope_values[0]));
	}
}
