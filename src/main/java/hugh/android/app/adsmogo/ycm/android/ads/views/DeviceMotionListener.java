/*
 * Pushes each gyroscope event to the ad web view. The event's three values are converted from
 * radians to degrees and stored in the web view's gyroscope array. The device-motion script
 * template is then filled from the web view's stored linear-acceleration, accelerometer and
 * gyroscope values and handed to loadSensorJS.
 */
package hugh.android.app.adsmogo.ycm.android.ads.views;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

final class DeviceMotionListener implements SensorEventListener {
	private AdWebView webView;
	
	DeviceMotionListener(AdWebView webView){
		this.webView=webView;
	}
	public final void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public final void onSensorChanged(SensorEvent event) {
		this.webView.gyroscope_values[0] = (float) Math.toDegrees(event.values[0]);
		this.webView.gyroscope_values[1] = (float) Math.toDegrees(event.values[1]);
		this.webView.gyroscope_values[2] = (float) Math.toDegrees(event.values[2]);
			
		/*
		 * @params: linear_acceleration_values[x,y,z]--线性加速度
		 */
		String jsString=String.format(this.webView.devicemotionJs,this.webView.linear_acceleration_values[0], this.webView.linear_acceleration_values[1], this.webView.linear_acceleration_values[2],
				this.webView.accelerometer_values[0], this.webView.accelerometer_values[1], this.webView.accelerometer_values[2], this.webView.gyroscope_values[1],this.webView.gyroscope_values[2],this.webView.gyroscope_values[0]);
		// The gyroscope values go into the template in the order 1, 2, 0. The acceleration arrays
		// are only read here, so they hold whatever was last stored in the web view.
		this.webView.loadSensorJS(this.webView.motionSensorSupport, jsString);
	}
}
