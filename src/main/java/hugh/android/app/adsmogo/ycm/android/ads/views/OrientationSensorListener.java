/*
 * Turns accelerometer readings into page events. Each event stores the accelerometer values and
 * combines them with magnetic_field_values, which are only read here, into the rotation matrix R2.
 * From R2 it derives azimuth, pitch and roll, converts them to degrees, remaps azimuth to a 0 to
 * 360 heading and negates pitch. It then sends a devicemotion script and a deviceorientation
 * script through loadSensorJS.
 */
package hugh.android.app.adsmogo.ycm.android.ads.views;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

final class OrientationSensorListener implements SensorEventListener {
	private AdWebView webView;

	OrientationSensorListener(AdWebView adWebView) {
		webView = adWebView;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		webView.accelerometer_values[0] = event.values[0];
		webView.accelerometer_values[1] = event.values[1];
		webView.accelerometer_values[2] = event.values[2];
		// 1.0 compute new orientation from accelerometer & magnetic sensors
		SensorManager.getRotationMatrix(webView.R2, null, webView.accelerometer_values,
				webView.magnetic_field_values);
		// Fills orientation_values with azimuth, pitch and roll in radians, in that order.
		SensorManager.getOrientation(webView.R2, webView.orientation_values);
		// convert from radians to degrees, range [-180, 180]
		webView.orientation_values[0] = (float) Math
				.toDegrees(webView.orientation_values[0]);
		webView.orientation_values[1] = (float) Math
				.toDegrees(webView.orientation_values[1]);
		webView.orientation_values[2] = (float) Math
				.toDegrees(webView.orientation_values[2]);
		// android: 0=north, 90=east, 180=south, 270=west
		if (webView.orientation_values[0] <= -90.0
				&& webView.orientation_values[0] >= -180.0) {
			webView.orientation_values[0] = Math
					.abs(webView.orientation_values[0]) - 90;
		} else {
			webView.orientation_values[0] = 270 - webView.orientation_values[0];
		}
		// 2.0 Load the device orientation on the web page
		webView.orientation_values[1] = -webView.orientation_values[1];
		// 2.2 Load the device motion on the web page
		// linear_acceleration_values = linear_acceleration,
		// accelerometer = accelerationIncludingGravity, gyroscope= rotationRate
		// acceleration does not include gravity
		webView.loadSensorJS(webView.motionSensorSupport, String.format(webView.devicemotionJs, 
				webView.linear_acceleration_values[0], webView.linear_acceleration_values[1],
				webView.linear_acceleration_values[2], webView.accelerometer_values[0],
				webView.accelerometer_values[1], webView.accelerometer_values[2],
				webView.gyroscope_values[1], webView.gyroscope_values[2], webView.gyroscope_values[0]));
		// The orientation script receives pitch, roll and then heading, in that order.
		webView.loadSensorJS(webView.orientationSensorSupport, String.format(webView.deviceorientationJs,
				webView.orientation_values[1], webView.orientation_values[2], webView.orientation_values[0]));
	}
}
