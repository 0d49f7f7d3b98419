package hugh.android.app.adsmogo.ycm.android.ads.views;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;
import android.webkit.WebView;

import hugh.android.app.adsmogo.ycm.android.ads.base.AdEntity;
import hugh.android.app.adsmogo.ycm.android.ads.conListener.AdBannerLaunchListener;
import hugh.android.app.adsmogo.ycm.android.ads.conListener.AdBannerTrackListener;
import hugh.android.app.adsmogo.ycm.android.ads.conListener.AdItstTrackListener;
import hugh.android.app.adsmogo.ycm.android.ads.conListener.AdWebViewLoadedListener;
import hugh.android.app.adsmogo.ycm.android.ads.listener.AdOrientationChangeListener;
import hugh.android.app.adsmogo.ycm.android.ads.listener.AdWebOldSdkListener;
import hugh.android.app.adsmogo.ycm.android.ads.listener.JavascriptInterface;
import hugh.android.app.adsmogo.ycm.android.ads.listener.MraidInterface;
import hugh.android.app.adsmogo.ycm.android.ads.listener.OnActionListener;
import hugh.android.app.adsmogo.ycm.android.ads.listener.OnLandingPageListener;
import hugh.android.app.adsmogo.ycm.android.ads.util.EnumUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The web view that shows an ad page. It carries the page bridge (JavascriptInterface), the
 * rich-media state (MraidInterface, AdMessageHandler), the sensors that it passes to the page as
 * DOM events, and the loaded listeners that AdWebViewClient calls once the page has loaded.
 */
public class AdWebView extends WebView {
	private static final String EVENT_START = "(function(){var e=document.createEvent('Event');e.initEvent('";
	private static final String EVENT_END = "window.dispatchEvent(e);})();";

	Context context;
	boolean supportMraid = false;
	MraidInterface mraidInterface;
	AdMessageHandler messageHandler;
	private JavascriptInterface javascriptInterface;
	EnumUtil.PLACEMENT_TYPES adPlacementType = EnumUtil.PLACEMENT_TYPES.inline;
	DisplayMetrics metrics;
	/**
	 * The size (pixels) and close button that the page asked for its expanded view.
	 */
	String expandWidth;
	String expandHeight;
	String expandUseCustomClose;
	AdWebViewLoadedListener mAdWebLoadedListener;
	/**
	 * Set on the web view of an expanded ad, which then loads in the expanded state.
	 */
	AdWebViewLoadedListener otherWebLoadedListener;
	boolean isLoaded = false;
	int lastOrientation;
	AdOrientationChangeListener orientationChangeListener;
	/**
	 * Run when the page of an interstitial closes it.
	 */
	Runnable closeTask;
	AdBannerTrackListener bannerTrackListener;
	AdBannerLaunchListener bannerLaunchListener;
	AdItstTrackListener itstTrackListener;
	AdEntity mData;
	String mHtmlData;
	String mDownloadTrack;
	boolean isTransparent = true;
	private OnLandingPageListener mShareListener;
	private OnActionListener mOnActionListener;
	private WebOrientationListener orientationListener;
	private SensorManager sensorManager;
	private ArrayList<SensorEventListener> sensorListeners = new ArrayList<SensorEventListener>();

	float[] gyroscope_values = new float[3];
	float[] linear_acceleration_values = new float[3];
	float[] accelerometer_values = new float[3];
	float[] magnetic_field_values = new float[3];
	float[] orientation_values = new float[3];
	float[] R2 = new float[9];
	float pressure_value;
	float temp_value;
	float proximity_value;
	int magneticLevel;
	int proximityLevel;
	final Object magneticObject = new Object();
	final Object proximityObject = new Object();

	/**
	 * acceleration, acceleration including gravity, rotation rate
	 */
	String devicemotionJs = EVENT_START + "devicemotion',true,true);e.acceleration={x:%f,y:%f,z:%f};"
			+ "e.accelerationIncludingGravity={x:%f,y:%f,z:%f};e.rotationRate={alpha:%f,beta:%f,gamma:%f};" + EVENT_END;
	/**
	 * level 1-4, x, y, z
	 */
	String devicemagneticfieldJs = EVENT_START + "devicemagneticfield',true,true);e.level=%d;e.x=%f;e.y=%f;e.z=%f;" + EVENT_END;
	/**
	 * beta, gamma, alpha
	 */
	String deviceorientationJs = EVENT_START + "deviceorientation',true,true);e.beta=%f;e.gamma=%f;e.alpha=%f;" + EVENT_END;
	String atmpressureJs = EVENT_START + "atmpressure',true,true);e.value=%f;" + EVENT_END;
	String deviceproximityJs = EVENT_START + "deviceproximity',true,true);e.near=%d;" + EVENT_END;
	/**
	 * Fahrenheit, Celsius, Kelvin
	 */
	String temperatureJs = EVENT_START + "temperature',true,true);e.fahrenheit=%f;e.celsius=%f;e.kelvin=%f;" + EVENT_END;

	boolean motionSensorSupport = false;
	boolean magneticSensorSupport = false;
	boolean orientationSensorSupport = false;
	boolean atmPressureSensorSupport = false;
	boolean proximitySensorSupport = false;
	boolean temperatureSensorSupport = false;

	public AdWebView(Context context) {
		super(context);
		this.context = context;
		metrics = context.getResources().getDisplayMetrics();
		lastOrientation = context.getResources().getConfiguration().orientation;
		WebSettings settings = getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		setVerticalScrollBarEnabled(false);
		setHorizontalScrollBarEnabled(false);
		mraidInterface = new MraidInterface(context, this);
		messageHandler = new AdMessageHandler(this);
		javascriptInterface = new JavascriptInterface(context, messageHandler);
		addJavascriptInterface(javascriptInterface, JavascriptInterface.NAME);
		setWebViewClient(new AdWebViewClient(this));
		setWebChromeClient(new AdWebChromeClient(this));
		orientationListener = new WebOrientationListener(this, context);
	}

	@Override
	public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
		mHtmlData = data;
		super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
	}

	/**
	 * Runs the script in the page, on the main thread.
	 */
	public void injectJavaScript(final String js) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			evaluateJavascript(js, null);
		} else {
			post(new Runnable() {
				@Override
				public void run() {
					evaluateJavascript(js, null);
				}
			});
		}
	}

	public MraidInterface getMraidInterface() {
		return mraidInterface;
	}

	public JavascriptInterface getJavascriptInterface() {
		return javascriptInterface;
	}

	public void SetBrowserShareListener(OnLandingPageListener listener) {
		mShareListener = listener;
	}

	public void setAdWebOldSdkListener(AdWebOldSdkListener listener) {
		javascriptInterface.setAdWebOldSdkListener(listener);
	}

	public void setOnActionListener(OnActionListener listener) {
		mOnActionListener = listener;
	}

	public void setIssupportMraid(boolean support) {
		supportMraid = support;
	}

	public void setIsTransparent(boolean transparent) {
		isTransparent = transparent;
		if (transparent) {
			setBackgroundColor(0);
		}
	}

	public void setLoaded(boolean loaded) {
		isLoaded = loaded;
	}

	public void setmDownloadTrack(String downloadTrack) {
		mDownloadTrack = downloadTrack;
	}

	public void onShareClicked() {
		if (context instanceof Activity) {
			if (mShareListener != null) {
				mShareListener.OnShare((Activity) context);
			}
			if (mOnActionListener != null) {
				mOnActionListener.OnShare((Activity) context);
			}
		}
	}

	/**
	 * Starts the sensors that the device has; each passes its readings to the page.
	 */
	public void openSensor() {
		closeSensor();
		if (sensorManager == null) {
			sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		}
		if (sensorManager == null) {
			return;
		}
		boolean gyroscope = register(Sensor.TYPE_GYROSCOPE, new DeviceMotionListener(this));
		boolean linear = register(Sensor.TYPE_LINEAR_ACCELERATION, new MotionSensorListener(this));
		magneticSensorSupport = register(Sensor.TYPE_MAGNETIC_FIELD, new MagneticFieldListener(this));
		boolean accelerometer = register(Sensor.TYPE_ACCELEROMETER, new OrientationSensorListener(this));
		motionSensorSupport = gyroscope || linear || accelerometer;
		orientationSensorSupport = accelerometer && magneticSensorSupport;
		atmPressureSensorSupport = register(Sensor.TYPE_PRESSURE, new PressureSensorListener(this));
		proximitySensorSupport = register(Sensor.TYPE_PROXIMITY, new ProximitySensorListener(this));
		temperatureSensorSupport = register(Sensor.TYPE_AMBIENT_TEMPERATURE, new TemperatureSensorListener(this));
	}

	private boolean register(int type, SensorEventListener listener) {
		Sensor sensor = sensorManager.getDefaultSensor(type);
		if (sensor == null) {
			return false;
		}
		sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI);
		sensorListeners.add(listener);
		return true;
	}

	public void closeSensor() {
		if (sensorManager != null) {
			for (SensorEventListener listener : sensorListeners) {
				sensorManager.unregisterListener(listener);
			}
		}
		sensorListeners.clear();
		motionSensorSupport = false;
		magneticSensorSupport = false;
		orientationSensorSupport = false;
		atmPressureSensorSupport = false;
		proximitySensorSupport = false;
		temperatureSensorSupport = false;
	}

	void loadSensorJS(boolean support, String js) {
		if (support) {
			injectJavaScript(js);
		}
	}

	/**
	 * Tells the page which sensors the device has (sdkSupports).
	 */
	public void loadSupportSensor() {
		SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		JSONObject supports = new JSONObject();
		try {
			supports.put("devicemotion", has(manager, Sensor.TYPE_ACCELEROMETER) || has(manager, Sensor.TYPE_GYROSCOPE));
			supports.put("deviceorientation", has(manager, Sensor.TYPE_ACCELEROMETER) && has(manager, Sensor.TYPE_MAGNETIC_FIELD));
			supports.put("devicemagneticfield", has(manager, Sensor.TYPE_MAGNETIC_FIELD));
			supports.put("atmpressure", has(manager, Sensor.TYPE_PRESSURE));
			supports.put("deviceproximity", has(manager, Sensor.TYPE_PROXIMITY));
			supports.put("temperature", has(manager, Sensor.TYPE_AMBIENT_TEMPERATURE));
		} catch (JSONException e) {
		}
		injectJavaScript("sdkSupports(" + supports + ");");
	}

	private static boolean has(SensorManager manager, int type) {
		return manager != null && manager.getDefaultSensor(type) != null;
	}

	/**
	 * Tells the page about the SDK, the device and the ad (sdkInfo).
	 */
	public void loadSdkInfo() {
		JSONObject info = new JSONObject();
		try {
			info.put("platform", "android");
			info.put("osVersion", Build.VERSION.RELEASE);
			info.put("model", Build.MODEL);
			info.put("package", context.getPackageName());
			info.put("screenWidth", metrics.widthPixels);
			info.put("screenHeight", metrics.heightPixels);
			info.put("density", metrics.density);
			info.put("orientation", lastOrientation);
			info.put("mraid", supportMraid);
			if (mData != null) {
				info.put("aid", mData.getAid());
				info.put("adCid", mData.getAdCid());
				info.put("guid", mData.getGuid());
			}
		} catch (JSONException e) {
		}
		injectJavaScript("sdkInfo(" + info + ");");
	}

	/**
	 * Passes the loudness that RecordThread heard to the page (sdkBlow).
	 */
	public void loadRecord(String level) {
		injectJavaScript("sdkBlow(" + level + ");");
	}

	void onOrientationChange(int orientation) {
		if (supportMraid && isLoaded) {
			mraidInterface.setScreenSize(metrics.widthPixels, metrics.heightPixels);
			mraidInterface.setMaxSize(metrics.widthPixels, metrics.heightPixels);
			mraidInterface.fireSizeChangeEvent(getWidth(), getHeight());
		}
		if (orientationChangeListener != null) {
			orientationChangeListener.onOrientationChanged(orientation);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (orientationListener.canDetectOrientation()) {
			orientationListener.enable();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		orientationListener.disable();
		closeSensor();
		super.onDetachedFromWindow();
	}
}
