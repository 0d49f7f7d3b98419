/*
 * Stores each magnetic-field reading in the web view and buckets its magnitude into a level from 1
 * to 4. The level and the three axis values are then sent to the page through the magnetic-field
 * script template. The readings and the level are written under the web view's magneticObject
 * lock.
 */
package hugh.android.app.adsmogo.ycm.android.ads.views;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

final class MagneticFieldListener implements SensorEventListener{
	private AdWebView webView;
	
	MagneticFieldListener(AdWebView webView){
		this.webView=webView;
	}
	
	public final void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public final void onSensorChanged(SensorEvent event) {
		synchronized (this.webView.magneticObject) {
			this.webView.magnetic_field_values[0] = event.values[0];
			this.webView.magnetic_field_values[1] = event.values[1];
			this.webView.magnetic_field_values[2] = event.values[2];
			// The vector length is truncated to an int; e.g. (30, 40, 0) gives 50, which is level
			// 1. Levels are 1 below 150, 2 up to 299, 3 up to 499, and 4 from 500 up.
			int value = (int) Math.sqrt(this.webView.magnetic_field_values[0] * this.webView.magnetic_field_values[0]
					+ this.webView.magnetic_field_values[1]
					* this.webView.magnetic_field_values[1]
					+ this.webView.magnetic_field_values[2]
					* this.webView.magnetic_field_values[2]);
			if (value < 150) {
				this.webView.magneticLevel=1;
			} else if (value >= 150 && value < 300) {
				this.webView.magneticLevel=2;
			} else if (value >= 300 && value < 500) {
				this.webView.magneticLevel=3;
			} else if (value >= 500) {
				this.webView.magneticLevel=4;
			}
		}
		// The script is formatted after the lock is released.
		String jsString=String.format(this.webView.devicemagneticfieldJs, this.webView.magneticLevel,this.webView.magnetic_field_values[0],this.webView.magnetic_field_values[1],this.webView.magnetic_field_values[2]);
		this.webView.loadSensorJS(this.webView.magneticSensorSupport,jsString);
	}

}
