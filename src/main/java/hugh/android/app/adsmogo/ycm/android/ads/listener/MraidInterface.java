/*
 * Connects native ad code to the MRAID JavaScript object in an AdWebView. Each public instance
 * method builds a mraid.* call as a string and passes it to webView.injectJavaScript, so native
 * code drives the creative's events, sizes and properties. Pixel sizes and positions are first
 * passed, with the web view's current scale, through Utils.devicePixelToMraidPoint. Static helpers
 * turn EnumUtil constants into the strings used in those calls, and parse names back, falling back
 * to a default when nothing matches. The ad state, placement type and device features are kept
 * here behind the instance lock, and getDeviceFeatures returns null until setDeviceFeatures has
 * run.
 */
package hugh.android.app.adsmogo.ycm.android.ads.listener;

import android.content.Context;

import hugh.android.app.adsmogo.ycm.android.ads.util.EnumUtil;
import hugh.android.app.adsmogo.ycm.android.ads.util.Utils;
import hugh.android.app.adsmogo.ycm.android.ads.views.AdWebView;
import hugh.android.app.adsmogo.ycm.android.ads.views.DeviceFeatures;

import java.util.Locale;

public final class MraidInterface {

	/**
	 * MRAID method names, in the form used for the action argument of an error event.
	 */
	public static final String MRAID_ERROR_ACTION_CLOSE = "close";
	public static final String MRAID_ERROR_ACTION_SET_ORIENTATION_PROPERTIES = "setOrientationProperties";
	public static final String MRAID_ERROR_ACTION_EXPAND = "expand";
	public static final String MRAID_ERROR_ACTION_OPEN = "open";
	public static final String MRAID_ERROR_ACTION_HIDE = "hide";
	public static final String MRAID_ERROR_ACTION_RESIZE = "resize";
	public static final String MRAID_ERROR_ACTION_CREATE_EVENT = "createCalendarEvent";
	public static final String MRAID_ERROR_ACTION_PLAYVIDEO = "playVideo";

	/**
	 * Written only through setStateInternal and read through getState, both under the instance
	 * lock.
	 */
	private EnumUtil.STATES adState;
	private EnumUtil.PLACEMENT_TYPES adPlacementType;

	private final AdWebView webView;

	private final Context context;
	/**
	 * Stays null until setDeviceFeatures builds it from the context.
	 */
	private DeviceFeatures deviceFeatures;

	public MraidInterface(Context context, AdWebView webView) {
		this.webView = webView;
		this.context = context;

		// These start as loading and inline, but nothing is pushed to JavaScript here, so setState
		// and setPlacementType must be called before the creative learns them.
		this.adState = EnumUtil.STATES.loading;
		this.adPlacementType = EnumUtil.PLACEMENT_TYPES.inline;
	}

	/**
	 * A null name or one with no match gives top_right rather than null, so callers always get a
	 * usable position.
	 */
	public static EnumUtil.RESIZE_CUSTOM_CLOSE_POSITION get_RESIZE_CUSTOM_CLOSE_POSITION_by_name(
			String name) {
		if (name != null) {
			for (EnumUtil.RESIZE_CUSTOM_CLOSE_POSITION position : EnumUtil.RESIZE_CUSTOM_CLOSE_POSITION
					.values()) {
				// The match is against the hyphenated form from
				// get_resize_custom_close_position_name and is case-sensitive, so the input must
				// use hyphens where that form does.
				if (get_resize_custom_close_position_name(
						position).equals(name)) {
					return position;
				}
			}
		}

		return EnumUtil.RESIZE_CUSTOM_CLOSE_POSITION.top_right;
	}

	public static String get_calendar_event_parameters_name(
			EnumUtil.CALENDAR_EVENT_PARAMETERS parameters) {
		return parameters.toString();
	}

	public static String get_events_name(EnumUtil.EVENTS event) {
		return event.toString();
	}

	public static String get_expandProperties_name(
			EnumUtil.EXPAND_PROPERTIES properties) {
		return properties.toString();
	}

	public static String get_features_name(EnumUtil.FEATURES feature) {
		return feature.toString();
	}

	/**
	 * Unlike the close-position lookup, this match ignores case, and a null or unknown name gives
	 * none.
	 */
	public static EnumUtil.FORCE_ORIENTATION_PROPERTIES get_force_orientation_properties__by_name(
			String name) {
		if (name != null) {
			for (EnumUtil.FORCE_ORIENTATION_PROPERTIES properties : EnumUtil.FORCE_ORIENTATION_PROPERTIES
					.values()) {
				if (get_force_orientation_properties_name(
						properties)
						.equalsIgnoreCase(name)) {
					return properties;
				}
			}
		}

		return EnumUtil.FORCE_ORIENTATION_PROPERTIES.none;
	}

	public static String get_force_orientation_properties_name(
			EnumUtil.FORCE_ORIENTATION_PROPERTIES properties) {
		return properties.toString();
	}

	public static String get_orientation_properties_name(
			EnumUtil.ORIENTATION_PROPERTIES properties) {
		return properties.toString();
	}

	public static String get_placement_types_name(
			EnumUtil.PLACEMENT_TYPES placementType) {
		return placementType.toString();
	}

	public static String get_resize_custom_close_position_name(
			EnumUtil.RESIZE_CUSTOM_CLOSE_POSITION position) {
		// Every underscore becomes a hyphen, so a string form such as bottom_left is sent as
		// bottom-left.
		return position.toString().replace("_", "-");
	}

	public static String get_resize_properties_name(
			EnumUtil.RESIZE_PROPERTIES properties) {
		return properties.toString();
	}

	public static String get_states_name(EnumUtil.STATES state) {

		// The name is lowercased with the default locale before it is sent to JavaScript.
		return state.toString().toLowerCase(Locale.getDefault());
	}

	/**
	 * Only the field write is locked, and setState injects its JavaScript before calling this.
	 */
	private void setStateInternal(EnumUtil.STATES state) {
		synchronized (this) {
			this.adState = state;
			return;
		}
	}

	public final void close() {
		this.webView.injectJavaScript("mraid.close();");
	}

	/**
	 * The flag reaches JavaScript as the quoted string "true" or "false", not as a boolean, and a
	 * null argument throws NullPointerException at toString.
	 */
	public final void fireCalendarAddedEvent(Boolean added) {
		get_events_name(EnumUtil.EVENTS.calendarAddedEvent);
		this.webView
				.injectJavaScript("mraid.fireCalendarAddedEvent(\""
						+ added.toString() + "\");");
	}

	/**
	 * Backslashes are doubled before quotes and line breaks are escaped, so the backslashes added
	 * by later steps are not doubled again. For example, a"b\ becomes a\"b\\. A null argument
	 * becomes the text null through String.valueOf.
	 */
	public final void fireErrorEvent(String message, String action) {
		// escape so the values stay inside the JavaScript string literals
		String safeMessage = String.valueOf(message).replace("\\", "\\\\")
				.replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");
		String safeAction = String.valueOf(action).replace("\\", "\\\\")
				.replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");
		this.webView
				.injectJavaScript("mraid.fireErrorEvent(\"" + safeMessage
						+ "\",\"" + safeAction + "\");");
	}

	public final void firePictureAddedEvent(Boolean added) {
		get_events_name(EnumUtil.EVENTS.pictureAdded);
		this.webView.injectJavaScript("mraid.firePictureAdded(\""
				+ added.toString() + "\");");
	}

	public final void fireReadyEvent() {
		this.webView.injectJavaScript("mraid.fireReadyEvent(\"\");");
	}

	/**
	 * Both sizes use the same current scale and are sent as bare numbers, unlike the setters
	 * below, which quote them.
	 */
	public final void fireSizeChangeEvent(int width, int height) {
		int mraidWidth = Utils.devicePixelToMraidPoint(width,
				this.webView.getScale());
		int mraidHeight = Utils.devicePixelToMraidPoint(height,
				this.webView.getScale());
		this.webView.injectJavaScript("mraid.fireSizeChangeEvent(" + mraidWidth + ", "
				+ mraidHeight + ");");
	}

	public final void fireStateChangeEvent(EnumUtil.STATES state) {
		String stateName = get_states_name(state);
		this.webView.injectJavaScript("mraid.fireStateChangeEvent(\"" + stateName
				+ "\");");
	}

	/**
	 * The flag is sent as a bare JavaScript boolean, whereas setViewable sends it as a quoted
	 * string.
	 */
	public final void fireViewableChangeEvent(boolean viewable) {
		this.webView.injectJavaScript("mraid.fireViewableChangeEvent("
				+ viewable + ");");
	}

	public final synchronized DeviceFeatures getDeviceFeatures() {
		return this.deviceFeatures;
	}

	public final EnumUtil.PLACEMENT_TYPES getPlacementType() {
		synchronized (this) {
			EnumUtil.PLACEMENT_TYPES placementType = this.adPlacementType;
			return placementType;
		}
	}

	public final EnumUtil.STATES getState() {
		synchronized (this) {
			EnumUtil.STATES state = this.adState;
			return state;
		}
	}

	/**
	 * Each of the four values is converted on its own with the web view's scale and passed as a
	 * single-quoted string. The lock serializes these pushes with the other synchronized setters.
	 */
	public final synchronized void setCurrentPosition(int x,
			int y, int width, int height) {
		int mraidX = Utils.devicePixelToMraidPoint(x,
				this.webView.getScale());
		int mraidY = Utils.devicePixelToMraidPoint(y,
				this.webView.getScale());
		int mraidWidth = Utils.devicePixelToMraidPoint(width,
				this.webView.getScale());
		int mraidHeight = Utils.devicePixelToMraidPoint(height,
				this.webView.getScale());
		this.webView.injectJavaScript("mraid.setCurrentPosition('" + mraidX + "','"
				+ mraidY + "','" + mraidWidth + "','" + mraidHeight + "');");
	}

	/**
	 * The two sizes are converted to MRAID points, while useCustomClose is placed as given between
	 * single quotes.
	 */
	public final synchronized void setDefaultExpandProperties(int width,
			int height, String useCustomClose) {
		int mraidWidth = Utils.devicePixelToMraidPoint(width,
				this.webView.getScale());
		int mraidHeight = Utils.devicePixelToMraidPoint(height,
				this.webView.getScale());
		this.webView
				.injectJavaScript("mraid.setDefaultExpandProperties('" + mraidWidth
						+ "','" + mraidHeight + "','" + useCustomClose + "');");
	}

	public final synchronized void setDefaultPosition(int x,
			int y, int width, int height) {
		int mraidX = Utils.devicePixelToMraidPoint(x,
				this.webView.getScale());
		int mraidY = Utils.devicePixelToMraidPoint(y,
				this.webView.getScale());
		int mraidWidth = Utils.devicePixelToMraidPoint(width,
				this.webView.getScale());
		int mraidHeight = Utils.devicePixelToMraidPoint(height,
				this.webView.getScale());
		this.webView.injectJavaScript("mraid.setDefaultPosition('" + mraidX + "','"
				+ mraidY + "','" + mraidWidth + "','" + mraidHeight + "');");
	}

	public final synchronized void setDefaultVP() {

		this.webView.injectJavaScript("mraid.setDefaultVP();");
	}

	/**
	 * Any earlier DeviceFeatures is replaced by a new one built from the context. One
	 * mraid.setSupports call is then sent for each FEATURES constant, in enum order, with its name
	 * and whether it is supported.
	 */
	public final synchronized void setDeviceFeatures() {
		this.deviceFeatures = new DeviceFeatures(this.context);
		for (EnumUtil.FEATURES feature : EnumUtil.FEATURES.values())
			this.webView.injectJavaScript("mraid.setSupports(\""
					+ get_features_name(feature) + "\", "
					+ this.deviceFeatures.isSupported(feature) + ");");
	}

	public final synchronized void setMaxSize(int width, int height) {
		int mraidWidth = Utils.devicePixelToMraidPoint(width,
				this.webView.getScale());
		int mraidHeight = Utils.devicePixelToMraidPoint(height,
				this.webView.getScale());
		this.webView.injectJavaScript("mraid.setMaxSize('" + mraidWidth + "','" + mraidHeight
				+ "');");
	}

	/**
	 * The field is stored and JavaScript is told under one lock, so a concurrent getPlacementType
	 * waits until the injection call has returned.
	 */
	public final void setPlacementType(
			EnumUtil.PLACEMENT_TYPES placementType) {
		synchronized (this) {
			this.adPlacementType = placementType;
			String placementName = get_placement_types_name(placementType);
			this.webView.injectJavaScript("mraid.setPlacementType(\"" + placementName
					+ "\");");
		}
	}

	public final synchronized void setScreenSize(int width, int height) {
		int mraidWidth = Utils.devicePixelToMraidPoint(width,
				this.webView.getScale());
		int mraidHeight = Utils.devicePixelToMraidPoint(height,
				this.webView.getScale());
		this.webView.injectJavaScript("mraid.setScreenSize('" + mraidWidth + "','" + mraidHeight
				+ "');");
	}

	/**
	 * JavaScript is told first and the state is recorded afterwards, so getState can still return
	 * the old state just after the script was sent.
	 */
	public final void setState(EnumUtil.STATES state) {
		String stateName = get_states_name(state);
		this.webView.injectJavaScript("mraid.setState(\""
				+ stateName + "\");");
		setStateInternal(state);
	}

	/**
	 * Sent as a quoted string rather than a boolean, and a null argument throws
	 * NullPointerException.
	 */
	public final void setViewable(Boolean viewable) {
		this.webView.injectJavaScript("mraid.setViewable(\""
				+ viewable.toString() + "\");");
	}
}
