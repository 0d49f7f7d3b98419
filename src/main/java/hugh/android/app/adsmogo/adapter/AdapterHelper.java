/*
 * Builds ad network adapters by reflection from a ration's platform type, parses the ad server's
 * configuration JSON into rations and extra settings, and provides helpers for opening URLs,
 * reading CDMA cell data and building banner transition animations. createAdapter and
 * createNativeAdapter look up platform info for the ration type and pick an SDK, API,
 * server-to-server or host-supplied adapter class name. They pass that name to the reflective
 * instantiators, which return null instead of throwing. parseConfigData drives parseExtra and
 * parseRations. openUrl and startIntentWithPackages share the static lastPackage, so a browser
 * that launched once is tried first on later calls.
 */
package hugh.android.app.adsmogo.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.telephony.CellLocation;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import hugh.android.app.adsmogo.animation.Rotate3dAnimation;
import hugh.android.app.adsmogo.display.AdsmogoLayout;
import hugh.android.app.adsmogo.controller.adsmogoconfigsource.AdsmogoConfigData;
import hugh.android.app.adsmogo.controller.listener.AdsmogoListener;
import hugh.android.app.adsmogo.itl.AdsmogoConfigInterface;
import hugh.android.app.adsmogo.itl.AdsmogoInterstitial;
import hugh.android.app.adsmogo.itl.AdsmogoInterstitialListener;
import hugh.android.app.adsmogo.model.obj.Extra;
import hugh.android.app.adsmogo.model.obj.Ration;
import hugh.android.app.adsmogo.natives.adapters.AdsmogoNativeAdapter;
import hugh.android.app.adsmogo.natives.model.PlatformInfo;
import hugh.android.app.adsmogo.util.AdsmogoScreenCalc;
import hugh.android.app.adsmogo.util.AdsmogoUtilTool;
import hugh.android.app.adsmogo.util.L;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdapterHelper {

	/**
	 * Package of the last browser that startIntentWithPackages launched successfully; openUrl
	 * tries it before anything else. Being static, it is shared by every caller in the process.
	 */
	public static String lastPackage;	
	/**
	 * Holds the animation most recently built by createAnimation; each call overwrites it.
	 */
	private Animation currentAnimation;
	/**
	 * Create AdsmogoAdapter instance based on the type specified in the given Ration
	 * 
	 * @param adsmogoConfigInterface
	 * @param ration
	 * @param isFirst
	 * @return
	 */
	public static AdsmogoAdapter createAdapter(AdsmogoConfigInterface adsmogoConfigInterface, Ration ration, boolean isFirst) {
		// Server-to-server ration types arrive offset by 1000 (see parseRations), so they are
		// normalized before the platform lookup; for example, type 1023 becomes 23. This mutates
		// the caller's Ration.
		if(ration.type>=1000&&ration.type<1500){
			ration.type=ration.type-1000;
		}
		// The lookup uses the normalized type, so a server-to-server ration and its plain
		// counterpart share one PlatformInfo.
		hugh.android.app.adsmogo.model.PlatformInfo platform = AdsmogoUtilTool.getPlatformInfo(ration.type);
		// With no known platform, only server-to-server rations can still get an adapter; all
		// other rations end in the null fallback.
		if(platform==null){
			if(ration.isS2s){
				// Restores the offset removed above, so a 1023 that became 23 is 1023 again while
				// the s2s adapter is built.
				ration.type=ration.type+1000;
				AdsmogoAdapter s2sAdapter;
				if(isFirst){
					s2sAdapter = instantiateAdapter("hugh.android.app.adsmogo.adp.interstitial.AdsmogoS2sAdapter", adsmogoConfigInterface, ration);
				}else{
					// When isFirst is false, only the config center's ad type 128 has an s2s class
					// here; every other ad type returns null.
					if (adsmogoConfigInterface.getAdsmogoConfigCenter().getAdType() == 128) {//插屏
						s2sAdapter = instantiateAdapter("hugh.android.app.adsmogo.adp.interstitial.AdsmogoItlAdapter", adsmogoConfigInterface, ration);
					} else {
						s2sAdapter = null;
					}
				}
				if(s2sAdapter!=null){
					s2sAdapter.setS2s(true);
				}
				return s2sAdapter;
			}else{
				return createFallbackAdapter(ration);
			}
		}else{
			// Stays null when every candidate class fails to instantiate, so callers must handle a
			// null result.
			AdsmogoAdapter adsmogoAdapter = null;
			// When isFirst is true, the banner fields of PlatformInfo (adNetworkType, *_Banner,
			// bannerS2sClass) decide the class; otherwise the config center's ad type picks the
			// field set.
			if(isFirst){
				// adNetworkType picks the strategy. 0 uses the SDK class only, 2 the SDK class with
				// the fallback class, 1 the fallback or s2s class directly, and 3 a class supplied
				// by the host listener. Any other value yields null.
				if (platform.adNetworkType == 0) {
					// Class.forName throws when the SDK class is not on the classpath, which is
					// what reaches the catch below. A class that loads but fails in
					// instantiateAdapter yields null without entering the catch.
					try {
						Class c = Class.forName(platform.thirdJsonAdapterName_Banner);
						if(c!=null){
							L.i("AdsMOGO SDK","getNetworkAdapter classes != null");
							adsmogoAdapter = instantiateAdapter(platform.thirdJsonAdapterName_Banner, adsmogoConfigInterface, ration);
						}else{
							L.i("AdsMOGO SDK","getNetworkAdapter classes == null");
							adsmogoAdapter = createFallbackAdapter(ration);
						}
					} catch (Exception e) {
						// The SDK class is missing, so a server-to-server ration falls back to the
						// s2s banner class, with its type offset by 1000 again. Any other ration
						// gets the null fallback.
						if(ration.isS2s){
							ration.type=ration.type+1000;
							adsmogoAdapter = instantiateAdapter(platform.bannerS2sClass, adsmogoConfigInterface, ration);
							if(adsmogoAdapter!=null){
								adsmogoAdapter.setS2s(true);
							}
						}else{
							adsmogoAdapter = createFallbackAdapter(ration);
						}
					}
				}else if(platform.adNetworkType==2){//混合广告
					// Mixed mode: the SDK class is preferred, and the API class in
					// adapterClassName_Banner is the second choice.
					try {
						Class c = Class.forName(platform.thirdJsonAdapterName_Banner);
						if (c!=null) {
							adsmogoAdapter = instantiateAdapter(platform.thirdJsonAdapterName_Banner, adsmogoConfigInterface, ration);
						}else {
							adsmogoAdapter = instantiateAdapter(platform.adapterClassName_Banner, adsmogoConfigInterface, ration);
						}
					} catch (Exception e) {
						// Order after a missing SDK class: s2s class first; then the API class, if
						// isRationSupported allows it for the current ad type; otherwise null.
						if(ration.isS2s){
							ration.type=ration.type+1000;
							adsmogoAdapter = instantiateAdapter(platform.bannerS2sClass, adsmogoConfigInterface, ration);
							if(adsmogoAdapter!=null){
								adsmogoAdapter.setS2s(true);
							}
						}else if (isRationSupported(adsmogoConfigInterface, ration)) {
							adsmogoAdapter = instantiateAdapter(platform.adapterClassName_Banner, adsmogoConfigInterface, ration);
						} else {
							adsmogoAdapter = createFallbackAdapter(ration);
						}
					}
				}else if(platform.adNetworkType==1){
					// API mode never probes an SDK class; s2s rations still take the s2s class.
					if(ration.isS2s){
						ration.type=ration.type+1000;
						adsmogoAdapter = instantiateAdapter(platform.bannerS2sClass, adsmogoConfigInterface, ration);
						if(adsmogoAdapter!=null){
							adsmogoAdapter.setS2s(true);
						}
					}else{
						adsmogoAdapter = instantiateAdapter(platform.adapterClassName_Banner, adsmogoConfigInterface, ration);
					}
				}else if (platform.adNetworkType == 3) {//终端接入
					// Host-supplied mode assumes the config interface is an AdsmogoLayout. Without
					// a registered listener there is nothing to ask for a class, so the fallback
					// applies.
					AdsmogoListener adsmogoListener = ((AdsmogoLayout)adsmogoConfigInterface).getAdsmogoListener();
					if(adsmogoListener==null){
						adsmogoAdapter = createFallbackAdapter(ration);
					}else{
						AdsmogoCustomEventPlatformEnum platform_enum = null; 
						// Only ration types 81, 82 and 83 map to the three custom platform slots;
						// any other type leaves platform_enum null and falls back.
						switch (ration.type) {
						case 81:
							platform_enum = AdsmogoCustomEventPlatformEnum.AdsmogoCustomEventPlatform_1;
							break;
						case 82:
							platform_enum = AdsmogoCustomEventPlatformEnum.AdsmogoCustomEventPlatform_2;
							break;
						case 83:
							platform_enum = AdsmogoCustomEventPlatformEnum.AdsmogoCustomEventPlatform_3;
							break;
						default:
							break;
						}
						if (platform_enum == null) {
							adsmogoAdapter = createFallbackAdapter(ration);
						} else {
							Class<? extends AdsmogoBannerCustomEventPlatformAdapter> call = adsmogoListener.getCustomEvemtPlatformAdapterClass(platform_enum);
							// If the listener returns null, call.getName() throws, and the catch
							// logs it and falls back. A class that fails to construct returns null
							// without reaching the catch.
							try {
								adsmogoAdapter = instantiateAdapter(call.getName(), adsmogoConfigInterface, ration);
							} catch (Exception e) {
								L.w("AdsMOGO SDK","CustomEvemtPlatformClass newInstance,error= "+e.getMessage());
								adsmogoAdapter = createFallbackAdapter(ration);
							}
						}
					}
				}else{
					adsmogoAdapter = createFallbackAdapter(ration);
				}
			}else{
				// Non-banner requests read the field set matching the config center's ad type: 32
				// uses the *_Splash fields, 8 the *_Video fields, and 128 the *_Interstitial
				// fields.
				if (adsmogoConfigInterface.getAdsmogoConfigCenter().getAdType() == 32) {//开屏
					// The splash branch has no server-to-server or host-supplied path, so an
					// adNetworkType_splash of 3 gets the fallback.
					if (platform.adNetworkType_splash == 0) {
						try {
							Class c = Class.forName(platform.thirdJsonAdapterName_Splash);
							if(c!=null){
								L.i("AdsMOGO SDK","getNetworkAdapter classes != null");
								adsmogoAdapter = instantiateAdapter(platform.thirdJsonAdapterName_Splash, adsmogoConfigInterface, ration);
							}else{
								L.i("AdsMOGO SDK","getNetworkAdapter classes == null");
								adsmogoAdapter = createFallbackAdapter(ration);
							}
						} catch (Exception e) {
							adsmogoAdapter = createFallbackAdapter(ration);
						}
					}else if(platform.adNetworkType_splash==2){//混合广告
						try {
							Class c = Class.forName(platform.thirdJsonAdapterName_Splash);
							if (c!=null) {
								adsmogoAdapter = instantiateAdapter(platform.thirdJsonAdapterName_Splash, adsmogoConfigInterface, ration);
							}else {
								adsmogoAdapter = instantiateAdapter(platform.adapterClassName_Splash, adsmogoConfigInterface, ration);
							}
						} catch (Exception e) {
							if (isRationSupported(adsmogoConfigInterface, ration)) {
								adsmogoAdapter = instantiateAdapter(platform.adapterClassName_Splash, adsmogoConfigInterface, ration);
							} else {
								adsmogoAdapter = createFallbackAdapter(ration);
							}
						}
					}else if(platform.adNetworkType_splash==1){
						adsmogoAdapter = instantiateAdapter(platform.adapterClassName_Splash, adsmogoConfigInterface, ration);
					}else{
						adsmogoAdapter = createFallbackAdapter(ration);
					}
				}else if (adsmogoConfigInterface.getAdsmogoConfigCenter().getAdType() == 8) {//插播
					// The video branch reads adNetworkType3 and the *_Video class names, and has
					// no s2s path.
					if (platform.adNetworkType3 == 0) {
						try {
							Class c = Class.forName(platform.thirdJsonAdapterName_Video);
							if(c!=null){
								L.i("AdsMOGO SDK","getNetworkAdapter classes != null");
								adsmogoAdapter = instantiateAdapter(platform.thirdJsonAdapterName_Video, adsmogoConfigInterface, ration);
								// A feedSupportLoad of 0 disables loading support on whichever
								// video adapter was built. The same check is repeated after each
								// successful instantiation in this branch.
								if(adsmogoAdapter!=null&&platform.feedSupportLoad==0){
									adsmogoAdapter.setSupportLoad(false);
								}
							}else{
								L.i("AdsMOGO SDK","getNetworkAdapter classes == null");
								adsmogoAdapter = createFallbackAdapter(ration);
							}
						} catch (Exception e) {
							adsmogoAdapter = createFallbackAdapter(ration);
						}
					}else if(platform.adNetworkType3==2){//混合广告
						try {
							Class c = Class.forName(platform.thirdJsonAdapterName_Video);
							if (c!=null) {
								adsmogoAdapter = instantiateAdapter(platform.thirdJsonAdapterName_Video, adsmogoConfigInterface, ration);
								if(adsmogoAdapter!=null&&platform.feedSupportLoad==0){
									adsmogoAdapter.setSupportLoad(false);
								}
							}else {
								adsmogoAdapter = instantiateAdapter(platform.adapterClassName_Video, adsmogoConfigInterface, ration);
								if(adsmogoAdapter!=null&&platform.feedSupportLoad==0){
									adsmogoAdapter.setSupportLoad(false);
								}
							}
						} catch (Exception e) {
							if (isRationSupported(adsmogoConfigInterface, ration)) {
								adsmogoAdapter = instantiateAdapter(platform.adapterClassName_Video, adsmogoConfigInterface, ration);
								if(adsmogoAdapter!=null&&platform.feedSupportLoad==0){
									adsmogoAdapter.setSupportLoad(false);
								}
							} else {
								adsmogoAdapter = createFallbackAdapter(ration);
							}
						}
					}else if(platform.adNetworkType3==1){
						adsmogoAdapter = instantiateAdapter(platform.adapterClassName_Video, adsmogoConfigInterface, ration);
						if(adsmogoAdapter!=null&&platform.feedSupportLoad==0){
							adsmogoAdapter.setSupportLoad(false);
						}
					}else{
						adsmogoAdapter = createFallbackAdapter(ration);
					}
				}else if (adsmogoConfigInterface.getAdsmogoConfigCenter().getAdType() == 128) {//插屏
					// The ad type 128 branch mirrors the banner branch: SDK, mixed, API and
					// host-supplied modes, plus s2s fallbacks. Each adapter it builds also gets
					// setSupportLoad(false) when interstitialSupportLoad is 0.
					if (platform.adNetworkType2 == 0) {
						try {
							Class c = Class.forName(platform.thirdJsonAdapterName_Interstitial);
							if(c!=null){
								L.i("AdsMOGO SDK","getNetworkAdapter classes != null");
								adsmogoAdapter = instantiateAdapter(platform.thirdJsonAdapterName_Interstitial, adsmogoConfigInterface, ration);
								if(adsmogoAdapter!=null&&platform.interstitialSupportLoad==0){
									adsmogoAdapter.setSupportLoad(false);
								}
							}else{
								L.i("AdsMOGO SDK","getNetworkAdapter classes == null");
								adsmogoAdapter = createFallbackAdapter(ration);
							}
						} catch (Exception e) {
							// The missing SDK class sends s2s rations to interstitialS2sClass with
							// the 1000 offset restored. The support-load rule applies to that
							// adapter too.
							if(ration.isS2s){
								ration.type=ration.type+1000;
								adsmogoAdapter = instantiateAdapter(platform.interstitialS2sClass, adsmogoConfigInterface, ration);
								if(adsmogoAdapter!=null){
									adsmogoAdapter.setS2s(true);
									if(platform.interstitialSupportLoad==0){
										adsmogoAdapter.setSupportLoad(false);
									}
								}
							}else{
								adsmogoAdapter = createFallbackAdapter(ration);
							}
						}
					}else if(platform.adNetworkType2==2){//混合广告
						try {
							Class c = Class.forName(platform.thirdJsonAdapterName_Interstitial);
							if (c!=null) {
								adsmogoAdapter = instantiateAdapter(platform.thirdJsonAdapterName_Interstitial, adsmogoConfigInterface, ration);
								if(adsmogoAdapter!=null&&platform.interstitialSupportLoad==0){
									adsmogoAdapter.setSupportLoad(false);
								}
							}else {
								adsmogoAdapter = instantiateAdapter(platform.adapterClassName_Interstitial, adsmogoConfigInterface, ration);
								if(adsmogoAdapter!=null&&platform.interstitialSupportLoad==0){
									adsmogoAdapter.setSupportLoad(false);
								}
							}
						} catch (Exception e) {
							if(ration.isS2s){
								ration.type=ration.type+1000;
								adsmogoAdapter = instantiateAdapter(platform.interstitialS2sClass, adsmogoConfigInterface, ration);
								if(adsmogoAdapter!=null){
									adsmogoAdapter.setS2s(true);
									if(platform.interstitialSupportLoad==0){
										adsmogoAdapter.setSupportLoad(false);
									}
								}
							}else if (isRationSupported(adsmogoConfigInterface, ration)) {
								adsmogoAdapter = instantiateAdapter(platform.adapterClassName_Interstitial, adsmogoConfigInterface, ration);
								if(adsmogoAdapter!=null&&platform.interstitialSupportLoad==0){
									adsmogoAdapter.setSupportLoad(false);
								}
							} else {
								adsmogoAdapter = createFallbackAdapter(ration);
							}
						}
					}else if(platform.adNetworkType2==1){
						if(ration.isS2s){
							ration.type=ration.type+1000;
							adsmogoAdapter = instantiateAdapter(platform.interstitialS2sClass, adsmogoConfigInterface, ration);
							if(adsmogoAdapter!=null){
								adsmogoAdapter.setS2s(true);
								if(platform.interstitialSupportLoad==0){
									adsmogoAdapter.setSupportLoad(false);
								}
							}
						}else{
							adsmogoAdapter = instantiateAdapter(platform.adapterClassName_Interstitial, adsmogoConfigInterface, ration);
							if(adsmogoAdapter!=null&&platform.interstitialSupportLoad==0){
								adsmogoAdapter.setSupportLoad(false);
							}
						}
					}else if (platform.adNetworkType2 == 3) {//终端接入
						// Host-supplied mode here assumes the config interface is an
						// AdsmogoInterstitial, and it asks the interstitial listener rather than
						// the banner listener.
						AdsmogoInterstitialListener adsmogoListener = ((AdsmogoInterstitial) adsmogoConfigInterface).getAdsmogoInterstitialListener();
						if(adsmogoListener==null){
							adsmogoAdapter = createFallbackAdapter(ration);
						}else{
							AdsmogoCustomEventPlatformEnum platform_enum = null; 
							switch (ration.type) {
							case 81:
								platform_enum = AdsmogoCustomEventPlatformEnum.AdsmogoCustomEventPlatform_1;
								break;
							case 82:
								platform_enum = AdsmogoCustomEventPlatformEnum.AdsmogoCustomEventPlatform_2;
								break;
							case 83:
								platform_enum = AdsmogoCustomEventPlatformEnum.AdsmogoCustomEventPlatform_3;
								break;
							default:
								break;
							}
							if (platform_enum == null) {
								adsmogoAdapter = createFallbackAdapter(ration);
							} else {
								Class<? extends AdsmogoInterstitialCustomEventPlatformAdapter> call = adsmogoListener.getCustomEvemtPlatformAdapterClass(platform_enum);
								try {
									adsmogoAdapter = instantiateAdapter(call.getName(), adsmogoConfigInterface, ration);
								} catch (Exception e) {
									L.w("AdsMOGO SDK","CustomEvemtPlatformClass newInstance,error= "+e.getMessage());
									adsmogoAdapter = createFallbackAdapter(ration);
								}
							}
						}
					}else{
						adsmogoAdapter = createFallbackAdapter(ration);
					}
				}else{
					// Any other ad type reuses the interstitial class names. There is no s2s,
					// host-supplied or support-load handling, so a mode of 3 gets the fallback.
					if (platform.adNetworkType2 == 0) {
						try {
							Class c = Class.forName(platform.thirdJsonAdapterName_Interstitial);
							if(c!=null){
								L.i("AdsMOGO SDK","getNetworkAdapter classes != null");
								adsmogoAdapter = instantiateAdapter(platform.thirdJsonAdapterName_Interstitial, adsmogoConfigInterface, ration);
							}else{
								L.i("AdsMOGO SDK","getNetworkAdapter classes == null");
								adsmogoAdapter = createFallbackAdapter(ration);
							}
						} catch (Exception e) {
							adsmogoAdapter = createFallbackAdapter(ration);
						}
					}else if(platform.adNetworkType2==2){
						try {
							Class c = Class.forName(platform.thirdJsonAdapterName_Interstitial);
							if (c!=null) {
								adsmogoAdapter = instantiateAdapter(platform.thirdJsonAdapterName_Interstitial, adsmogoConfigInterface, ration);
							}else {
								adsmogoAdapter = instantiateAdapter(platform.adapterClassName_Interstitial, adsmogoConfigInterface, ration);
							}
						} catch (Exception e) {
							if (isRationSupported(adsmogoConfigInterface, ration)) {
								adsmogoAdapter = instantiateAdapter(platform.adapterClassName_Interstitial, adsmogoConfigInterface, ration);
							} else {
								adsmogoAdapter = createFallbackAdapter(ration);
							}
						}
					}else if(platform.adNetworkType2==1){
						adsmogoAdapter = instantiateAdapter(platform.adapterClassName_Interstitial, adsmogoConfigInterface, ration);
					}else{
						adsmogoAdapter = createFallbackAdapter(ration);
					}
				}
				
			}
			// Null means no usable adapter: the class is unknown, failed to construct, or the mode
			// is unsupported.
			return adsmogoAdapter;
		}
	}

	/**
	 * Log the unsupported ration type; no adapter is created
	 * 
	 * @param ration
	 * @return always null
	 */
	private static AdsmogoAdapter createFallbackAdapter(Ration ration) {
		// Logs the type as it stands at that moment, which may already be normalized or re-offset
		// by createAdapter.
		L.w("AdsMOGO SDK", "Unsupported ration type: " + ration.type);
		return null;
	}

	/**
	 * Instantiate class of the adapter, with the given AdsmogoConfigInterface and Ration
	 * 
	 * @param adapterClassName
	 * @param adsmogoConfigInterface
	 * @param ration
	 * @return
	 */
	private static AdsmogoAdapter instantiateAdapter(String adapterClassName, AdsmogoConfigInterface adsmogoConfigInterface, Ration ration) {
		AdsmogoAdapter adapter = null;

		// getConstructor finds only a public (AdsmogoConfigInterface, Ration) constructor. A
		// missing class, missing constructor or an exception thrown inside the constructor is
		// swallowed silently and leaves adapter null.
		try {
			// Find class
			Class<?> adapterClass = Class.forName(adapterClassName);

			// Find constructor
			Constructor<?> adapterConstructor = adapterClass.getConstructor(AdsmogoConfigInterface.class, Ration.class);

			// Invoke the constructor
			Object adapterObject = adapterConstructor.newInstance(adsmogoConfigInterface, ration);

			// Cast to AdsmogoAdapter
			adapter = (AdsmogoAdapter) adapterObject;

		} catch (ClassNotFoundException e) {
		} catch (SecurityException e) {
		} catch (NoSuchMethodException e) {
		} catch (InvocationTargetException e) {
		} catch (IllegalAccessException e) {
		} catch (InstantiationException e) {
		}

		// Returns null on every reflective failure caught above, which the callers treat like an
		// unsupported type.
		return adapter;
	}

	
	/**
	 * Parse the configuration string (from ad server) into AdsmogoConfigData object
	 * 
	 * @param configurationString
	 * @param countryCode
	 * @return
	 */
	public static AdsmogoConfigData parseConfigData(String configurationString, String countryCode) {
		AdsmogoConfigData adsmogoConfigData = new AdsmogoConfigData();

		// Both inputs are required; an empty JSON string or an empty country code gives null
		// without parsing.
		if (TextUtils.isEmpty(configurationString) || TextUtils.isEmpty(countryCode)) {
			L.i("AdsMOGO SDK","parseConfigurationString json or countryCode is null");
			adsmogoConfigData = null;
		} else {
			Extra extra = null;
			ArrayList<Ration> rations = null;

			try {
				L.d_developer("AdsMOGO SDK","parseJson is :" + configurationString + " \n countryCode is :" + countryCode);
				JSONObject json = new JSONObject(configurationString);

				// Newer responses keep settings under "app" and older ones under "extra". If
				// neither exists, the second getJSONObject throws into the JSONException handler
				// below.
				try {
					extra=AdapterHelper.parseExtra(json.getJSONObject("app"));
				} catch (Exception e) {
					extra=AdapterHelper.parseExtra(json.getJSONObject("extra"));
				}
				
				// Same short-then-long pattern for the ration list: "rts" first, then "rations".
				try {
					rations=AdapterHelper.parseRations(json.getJSONArray("rts"));
				} catch (Exception e) {
					rations=AdapterHelper.parseRations(json.getJSONArray("rations"));
				}
				
			} catch (JSONException e) {
				// Any parse failure is only logged. Extra or rations then stays null, which the
				// check below turns into a null result.
				L.e("AdsMOGO SDK","Unable to parse response from JSON. This may or may not be fatal.", e);
			} catch (NullPointerException e) {
				L.e("AdsMOGO SDK","Unable to parse response from JSON. This may or may not be fatal.", e);
			}

			// Both parts must have been parsed for a config to be returned; a partial result is
			// never returned.
			if (extra == null || rations == null || countryCode == null) {
				adsmogoConfigData = null;
			} else {
				adsmogoConfigData.setExtra(extra);
				adsmogoConfigData.setRations(rations);
				// The country code is stored as the config's description.
				adsmogoConfigData.setDescription(countryCode);
			}
		}
		return adsmogoConfigData;
	}

	/**
	 * Create extra object with configuration in the extraJson
	 * 
	 * @param extraJson
	 * @return
	 */
	public static Extra parseExtra(JSONObject extraJson) {
		// Each setting tries its short key, then where one exists a long key, then a fixed
		// default. A missing or mistyped key therefore never aborts the parse; it only selects the
		// default.
		Extra extra = new Extra();
		try {
			try {
				// insc falls back to key "c", the same key cycleTime reads first, so one "c" value
				// can set both. Given in seconds and kept in milliseconds; the default is 30 s.
				extra.insc = 1000 * extraJson.getInt("insc");
			} catch (Exception e) {
				try {
					extra.insc = 1000 * extraJson.getInt("c") ;
				} catch (Exception exception) {
					extra.insc = 30000;
				}
			}
			
			try {
				// A missing "tr" gives 0.
				extra.transitionResult = extraJson.getInt("tr");
			} catch (Exception e) {
				extra.transitionResult=0;
			}
			
			try {
				extra.ib = extraJson.getInt("ib");
			} catch (Exception e) {
				extra.ib=1;
			}
			try {
				// "ach" is given in seconds and stored in milliseconds, so 5 becomes 5000. Missing
				// means 0 and is logged.
				extra.ach = 1000 * extraJson.getInt("ach");
			} catch (Exception e) {
				extra.ach=0;
				L.w("AdsMOGO SDK","No ach node");
			}
			
			try {
				extra.cn = extraJson.getInt("cn");
			} catch (Exception e) {
				extra.cn=1;
			}
			
			try {
				// Elements are cast to String one by one. A non-string element throws, which stops
				// the loop but keeps the URLs already added.
				JSONArray jsonStrArray = extraJson.getJSONArray("jsurl");
				for (int i = 0; i < jsonStrArray.length(); i++) {
					extra.js_url.add((String) jsonStrArray.get(i));
				}
			} catch (Exception e) {
				L.w("AdsMOGO SDK","jsurl");
			}

			try {
				// Seconds in the config, milliseconds here, as AdsmogoLayout compares it with 30000.
				extra.cycleTime = 1000 * extraJson.getInt("c");
			} catch (Exception e) {
				try {
					extra.cycleTime = 1000 * extraJson.getInt("cycle_time") ;
				} catch (Exception exception) {
					extra.cycleTime = 30000;
				}
			}
			
			try {
				extra.bai = extraJson.getInt("bai");
			} catch (Exception e) {
				extra.bai=1;
			}
			
			try {
				// Location defaults to 1 when neither "l" nor "location_on" is present.
				extra.locationOn = extraJson.getInt("l");
			} catch (Exception e) {
				try {
					extra.locationOn =   extraJson.getInt("location_on");
				} catch (Exception exception) {
					extra.locationOn = 1 ;
				}	 
			}
			
			try {
				// Transition defaults to 6, which createAnimation treats as a horizontal slide.
				extra.transition = extraJson.getInt("t");
			} catch (Exception e) {
				try {
					extra.transition =   extraJson.getInt("transition");
				} catch (Exception exception) {
					extra.transition =  6;
				}
			}
			
			try {
				extra.improveClick = extraJson.getInt("clk");
			} catch (Exception e) {
				try {
					extra.improveClick =   extraJson.getInt("improve_click");
				} catch (Exception exception) {
					extra.improveClick = 1;
				}	
			}
			
			try {
				extra.closeAdOn = extraJson.getInt("clo");
			} catch (Exception e) {
				try {
					extra.closeAdOn =   extraJson.getInt("closead_on");
				} catch (Exception ex) {
					extra.closeAdOn = 0;
				}
			}
			
			try {
				extra.adFirst = extraJson.getInt("adf");
			} catch (Exception e) {
				extra.adFirst=0;
			}
			
			try {
				extra.timestamp = extraJson.getString("ts");
			} catch (Exception e) {
				try {
					extra.timestamp =   extraJson.getString("timestamp");
				} catch (Exception exception) {
					extra.timestamp = "";
				}	
			}
			
			try {
				// An empty "ver" gives -1. A non-numeric "ver" makes Integer.valueOf throw, which
				// moves on to the "version" key. For example, "ver":"abc" with no "version" key
				// ends as -1.
				if(TextUtils.isEmpty(extraJson.getString("ver")))
				{
					extra.version=-1;
				}
				else
				{
					extra.version = Integer.valueOf(extraJson.getString("ver"));
				}
			} catch (Exception e) {
				try {
					if(TextUtils.isEmpty(extraJson.getString("version")))
					{
						extra.version=-1;
					}
					else
					{
						extra.version =  Integer.valueOf(extraJson.getString("version"));
					}
				
				} catch (Exception exception) {
					extra.version = -1 ;
				}
				
			}
		    
			try {
				// SDK version follows the same rule as version, but defaults to 0 instead of -1.
				if(TextUtils.isEmpty(extraJson.getString("sdk")))
				{
					extra.SDKversion=0;
				}
				else
				{
					extra.SDKversion =  Integer.valueOf(extraJson.getString("sdk"));
				}
			} catch (Exception e) {
				try {
					if(TextUtils.isEmpty(extraJson.getString("sdkver")))
					{
						extra.SDKversion=0;
					}
					else
					{
						extra.SDKversion =  Integer.valueOf(extraJson.getString("sdkver"));
					}
					
				} catch (Exception exception) {
					extra.SDKversion = 0;
				}	
				
			}
			
			try {
				extra.packageName = extraJson.getString("pk");
			} catch (Exception e) {
				try {
					extra.packageName =  extraJson.getString("package");
				} catch (Exception exception) {
					extra.packageName = "";
				}
			}
			
			try {
				// "bc" is taken as a ready hex string. Otherwise "background_color_rgb" must be a
				// JSON string holding red, green and blue numbers;
				// {"red":255,"green":128,"blue":0} becomes "FF8000".
				extra.bgColor = extraJson.getString("bc");
			} catch (Exception e) {
				try {
					String colorValue = extraJson.getString("background_color_rgb");
					JSONObject colorJson=new JSONObject(colorValue);
					extra.bgColor=AdapterHelper.toHexColor(colorJson.getInt("red"), colorJson.getInt("green"), colorJson.getInt("blue"));
					L.i("AdsMOGO SDK","background_color is :" + extra.bgColor);
				} catch (Exception exception) {
				    // A missing or malformed background color gives "000000".
				    extra.bgColor="000000";
				}	
			}
			
			try {
				extra.textColor = extraJson.getString("tc");
			} catch (Exception e) {
				try {
					String colorValue = extraJson.getString("text_color_rgb");
					JSONObject colorJson=new JSONObject(colorValue);
					extra.textColor=AdapterHelper.toHexColor(colorJson.getInt("red"), colorJson.getInt("green"), colorJson.getInt("blue"));
					L.i("AdsMOGO SDK","text_color is :" + extra.textColor);
				} catch (Exception exception){
					// A missing or malformed text color gives "FFFFFF".
					extra.textColor="FFFFFF";
				}	
			}
			
			try {
				// Only an explicit 0 turns cl off; any other number, and a missing key, leave it
				// true.
				if(extraJson.getInt("cl")==0)
				{
					extra.cl = false;
				}
				else
				{
					extra.cl = true ;
				}	
			} catch (Exception e) {
				extra.cl = true ;
			}
			try {
				extra.br = extraJson.getString("br");
			} catch (Exception e) {
				extra.br = "";
			}
		} catch (Exception e) {
			// Individual keys are guarded above, so this catch only logs. The Extra is still
			// returned with whatever fields were set.
			L.e("AdsMOGO SDK","Exception in parsing config.extra JSON. This may or may not be fatal.", e);
		}
		return extra;
	}

	/**
	 * Create AdsmogoNativeAdapter instance based on the type specified in the given Ration
	 * 
	 * @param ration
	 * @param activity
	 * @return
	 */
	public static AdsmogoNativeAdapter createNativeAdapter(hugh.android.app.adsmogo.natives.model.Ration ration,Activity activity) {
		// Applies the same 1000-offset normalization as createAdapter, but never restores it,
		// because native adapters have no s2s path.
		if(ration.type>=1000&&ration.type<1500){
			ration.type=ration.type-1000;
		}
		PlatformInfo platform = hugh.android.app.adsmogo.natives.util.AdsmogoUtilTool.getPlatformInfo(ration.type);
		AdsmogoNativeAdapter adsmogoAdapter = null;
		// nativePlatformType 0 is SDK only, 2 is the SDK class with API fallback, and 1 is the API
		// class directly. Class.forName throwing is what routes to the fallback here as well.
		if (platform.nativePlatformType == 0) {
			try {
				Class c = Class.forName(platform.nativeSdkAdapterClass);
				if(c!=null){
					hugh.android.app.adsmogo.natives.util.L.i("AdsMOGO SDK","getNetworkAdapter classes != null");
					adsmogoAdapter = instantiateNativeAdapter(platform.nativeSdkAdapterClass, ration,activity);
				}else{
					hugh.android.app.adsmogo.natives.util.L.i("AdsMOGO SDK","getNetworkAdapter classes == null");
					adsmogoAdapter = createNativeFallbackAdapter(ration);
				}
			} catch (Exception e) {
				adsmogoAdapter = createNativeFallbackAdapter(ration);
			}
		}else if(platform.nativePlatformType==2){//混合广告
			try {
				Class c = Class.forName(platform.nativeSdkAdapterClass);
				if (c!=null) {
					adsmogoAdapter = instantiateNativeAdapter(platform.nativeSdkAdapterClass, ration,activity);
				}else {
					adsmogoAdapter = instantiateNativeAdapter(platform.nativeApiAdapterClass, ration,activity);
				}
			} catch (Exception e) {
				adsmogoAdapter = createNativeFallbackAdapter(ration);
			}
		}else if(platform.nativePlatformType==1){
			// API mode builds the API class directly. A reflective failure returns null, with the
			// stack trace printed by instantiateNativeAdapter.
			adsmogoAdapter = instantiateNativeAdapter(platform.nativeApiAdapterClass, ration,activity);
		}else{
			// Any other native platform type returns null without the fallback log.
			adsmogoAdapter = null;
		}
		return adsmogoAdapter;
	}

	/**
	 * Log the unsupported native ration type; no adapter is created
	 * 
	 * @param ration
	 * @return always null
	 */
	private static AdsmogoNativeAdapter createNativeFallbackAdapter(hugh.android.app.adsmogo.natives.model.Ration ration) {
		hugh.android.app.adsmogo.natives.util.L.w("AdsMOGO SDK", "Unsupported ration type: " + ration.type);
		return null;
	}
	
	/**
	 * Instantiate class of the adapter, with the given Ration and Activity
	 * 
	 * @param adapterClassName
	 * @param ration
	 * @param activity
	 * @return
	 */
	private static AdsmogoNativeAdapter instantiateNativeAdapter(String adapterClassName, hugh.android.app.adsmogo.natives.model.Ration ration,Activity activity) {
		AdsmogoNativeAdapter adapter = null;

		// Requires a public (natives Ration, Activity) constructor. Reflective failures print a
		// stack trace and return null instead of throwing.
		try {
			// Find class
			Class<?> adapterClass = Class.forName(adapterClassName);

			// Find constructor
			Constructor<?> adapterConstructor = adapterClass.getConstructor(hugh.android.app.adsmogo.natives.model.Ration.class,Activity.class);

			// Invoke the constructor
			Object adapterObject = adapterConstructor.newInstance(ration,activity);

			// Cast to AdsmogoNativeAdapter
			adapter = (AdsmogoNativeAdapter) adapterObject;

		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		}
		return adapter;
	}
	
	/**
	 * Int to two-digit hex string
	 * @param i
	 * @return Hex color component string
	 */
	private static String toHexByte(int i){
		String color = "00";
		try {
			// Masking with 0xff keeps the low byte and padding makes two digits. For example, 5
			// gives "05", 300 gives 44 and "2C", and -1 gives "FF".
			StringBuilder sb=new StringBuilder(Integer.toHexString(i&0xff));
			while (sb.length()<2) {
				sb.insert(0, "0");
			}
			color=sb.toString().toUpperCase();
		} catch (Exception ex) {}
		return color;
	}
	
	/**
	 * RGB components to color
	 * @param r
	 * @param g
	 * @param b
	 * @return Hex color string
	 */
	private static String toHexColor(int r,int g,int b){
		// Concatenates three two-digit components: (255, 0, 16) gives "FF0010".
		return toHexByte(r)+""+toHexByte(g)+""+toHexByte(b);
	}
	
	/**
	 * Parse the rations configuration json from the ad server
	 *
	 * @param rationsJsonArray
	 * @return
	 */
	public static ArrayList<Ration> parseRations(JSONArray rationsJsonArray) {
		
		ArrayList<Ration> rations=new ArrayList<Ration>();
		Ration r;
		try {
			// A JSONException from any unguarded getter ends the whole loop in the outer catch.
			// Rations added before that are kept and still sorted.
			for (int i = 0; i < rationsJsonArray.length(); i++) {
				JSONObject rationJson = null;
				rationJson = rationsJsonArray.getJSONObject(i);
				if (rationJson != null) {
					r = new Ration();
					
					try {
						r.ate = rationJson.getInt("ate");
					} catch (Exception e) {
						r.ate=-1;
					}
					
					// "id" falls back to "nid". If both are missing, the JSONException escapes the
					// inner catch, so this ration and all later ones are dropped. The same applies
					// to type, name, weight, priority and key.
					try {
						r.nid = rationJson.getString("id");
					} catch (Exception e) {
						r.nid =  rationJson.getString("nid");
					}
					
					int type;
					try {
						type = rationJson.getInt("ty");
					} catch (Exception e) {
						type = rationJson.getInt("type");
					}
					
					// Types 1000 to 1499 mark a server-to-server ration, but the offset type is
					// kept as is. createAdapter strips the offset later.
					if(type>=1000&&type<1500){
						r.isS2s=true;
					}
					r.type = type;
					
					try {
						r.name = rationJson.getString("n");
					} catch (Exception e) {
						r.name =  rationJson.getString("nname");
					}
					
					try {
						r.weight = rationJson.getInt("w");
					} catch (Exception e) {
						r.weight =  rationJson.getInt("weight");
					}
					
					try {
						r.priority = rationJson.getInt("p");
					} catch (Exception e) {
						r.priority =  rationJson.getInt("priority");
					}
					
					try {
						r.testmodel = rationJson.getInt("t")!=0;
					} catch (Exception e) {
						try {
							r.testmodel = rationJson.getInt("testmodel")!=0;
						} catch (Exception exception) {
							r.testmodel=false;
						}	
					}
					
					try {
						r.key = rationJson.getString("k");
					} catch (Exception e) {
						r.key =  rationJson.getString("key");
					}
					
					try {
						// "to" is in seconds and stored in milliseconds, for example 8 gives 8000.
						// When it is absent, timeOut keeps Ration's own default.
						r.timeOut = 1000 * rationJson.getInt("to");
					} catch (Exception e) {
					}
					rations.add(r);
				}
			}
		} catch (JSONException e) {
			L.e("AdsMOGO SDK","JSONException in parsing config.rations JSON. This may or may not be fatal.", e);
		}
		// Orders the list by Ration's natural ordering before returning it, including a list that
		// was cut short.
		Collections.sort(rations);
		return rations;
	}
	
	@TargetApi(Build.VERSION_CODES.ECLAIR)
	public static Map<String, String> getCdmaCellInfo(CellLocation cellLocation) {
		Map<String, String> info = null;
		int baseStationId;
		int baseStationLatitude;//1/14400 of a degree or Integer.MAX_VALUE
		int baseStationLongitude;//1/14400 of a degree or Integer.MAX_VALUE 
		int networkId;
		int systemId;
		
		try {
			// Checks that the CDMA class exists on this platform; if it does not, the catch
			// returns null.
			Class.forName("android.telephony.cdma.CdmaCellLocation");
			// A non-CDMA CellLocation fails this cast, and a null one fails at the first getter.
			// Both cases are caught and give a null map.
			CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) cellLocation;
			baseStationId=cdmaCellLocation.getBaseStationId();
			baseStationLatitude=cdmaCellLocation.getBaseStationLatitude();
			baseStationLongitude=cdmaCellLocation.getBaseStationLongitude();
			networkId=cdmaCellLocation.getNetworkId();
			systemId=cdmaCellLocation.getSystemId();
			
			info = new HashMap<String, String>();
			info.put("baseStationId", String.valueOf(baseStationId));
			info.put("baseStationLatitude", String.valueOf(baseStationLatitude));
			info.put("baseStationLongitude", String.valueOf(baseStationLongitude));
			info.put("networkId", String.valueOf(networkId));
			info.put("systemId", String.valueOf(systemId));
		} catch (Exception e) {
		}
		// Either all five values are present as decimal strings, or the result is null.
		return info;
	}
	
	/**
	 * Tries each listed package in order and stops at the first one that is installed and starts
	 * the activity, recording it in lastPackage. err counts each package that was not installed or
	 * failed to start.
	 */
	public static void startIntentWithPackages(Context context,Intent intent,List<String> packages){
		int err=0;
		for(int i=0;i<packages.size();i++){
			String packageName=packages.get(i).trim();
			// Names are trimmed first, so " com.x " matches an installed "com.x".
			if(isPackageAvailable(context,packageName)){
				try {
					intent.setPackage(packageName);
					context.startActivity(intent);
				} catch (Exception ex) {
					L.e("AdsMOGO SDK",ex.getMessage());
					intent.setPackage("");
					err++;
					continue;
				}
				// Only a launch that did not throw is remembered, so openUrl will prefer this
				// browser on its next call.
				AdapterHelper.lastPackage=packageName;
				break;
			}else{
				err++;
			}
		}
		// When every entry failed, the intent is started once more with whatever package it still
		// carries. An empty list also lands here, since 0 equals 0. An exception from this call
		// propagates to the caller.
		if(err==packages.size()){
			context.startActivity(intent);
		}
	}
	
	/**
	 * 打开Url
	 * @param context
	 * @param packages：浏览器的包名集合
	 * @param url：连接地址Url
	 */
	public static void openUrl(Context context,List<String> packages,String url) {
		try {
			Intent intent=new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			
			// With no candidate list, only the default browser package is tried; if it fails, the
			// outer catch handles it.
			if(packages==null||packages.size()==0){
				intent.setPackage("com.android.browser");
				context.startActivity(intent);
			}else{
				// A browser that launched on an earlier call is tried first. If it fails, the full
				// list is walked.
				if(lastPackage!=null&&!lastPackage.trim().equals("")){
					try {
						intent.setPackage(lastPackage);
						context.startActivity(intent);
					} catch (Exception ex) {
						L.e("AdsMOGO SDK",ex.getMessage());
						startIntentWithPackages(context,intent,packages);
					}
				}else{
					try {
						intent.setPackage("com.android.browser");
						context.startActivity(intent);
					} catch (Exception e) {
						startIntentWithPackages(context,intent,packages);
					}
				}
			}
		} catch (Exception e) {
			// Last resort: a fresh ACTION_VIEW intent with no package, so the system picks a
			// handler. An exception here is not caught.
			L.e("AdsMOGO SDK",e.getMessage());
			Intent intent=new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			context.startActivity(intent);
		}
	}
	
	/**
	 * Any exception from the lookup, not only an unknown package, reports false.
	 */
	public static boolean isAppInstalled(Context context, String PackageName){
		boolean status = false;
		try {
			context.getPackageManager().getApplicationInfo(PackageName, PackageManager.GET_UNINSTALLED_PACKAGES);
			status = true;
		} catch (Exception e) {
		}
		return status;
	}
	
	/**
	 * Whether the API adapter of the given ration may be used for the current ad type
	 */
	private static boolean isRationSupported(AdsmogoConfigInterface adsmogoConfigInterface, Ration ration) {
		// Vetoes the API adapter for some ration types: type 18 is rejected for ad type 128, and
		// every other type except 33 is allowed. The result is consulted only on the mixed-mode
		// fallback paths of createAdapter.
		switch (ration.type) {
		case 18: 
			if (adsmogoConfigInterface.getAdsmogoConfigCenter().getAdType() == 128) {
				L.w("AdsMOGO SDK", ration.type + " api not support full screen AD");
				return false;
			}
			break;
		// Type 33 is always rejected when the ration has a name. Without a name, it is rejected
		// only for ad type 128.
		case 33: 
			if (TextUtils.isEmpty(ration.name)) {
				if (adsmogoConfigInterface.getAdsmogoConfigCenter().getAdType() == 128) {
					L.w("AdsMOGO SDK", ration.type + " api not support full screen AD");
					return false;
				}
			} else {
				return false;
			}
			break;
		}
		return true;
	}
	
	/**
	 * 检测包名对应的应用是否安装
	 * @param context
	 * @param packageName
	 * @return
	 */
	public static boolean isPackageAvailable(Context context,String packageName) {
		
		// Rejects a null or empty name before querying the package manager. Only
		// NameNotFoundException is treated as not installed.
		if (packageName == null || "".equals(packageName)) {
			return false;
		}
		try {
			context.getPackageManager().getApplicationInfo(packageName,PackageManager.GET_UNINSTALLED_PACKAGES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	
	/**
	 * Builds the animation for one transition direction; inOut selects the entering (true) or
	 * leaving (false) variant. Translations and fades last 800 ms with accelerate-decelerate
	 * easing.
	 */
	public Animation createAnimation(int direction, ViewGroup contentView,
			Activity activity, boolean inOut) {
		int width = contentView.getWidth();
		int height = contentView.getHeight();
		int dp_width;
		int dp_height;
		double density = AdsmogoScreenCalc.getDensity(activity);
		// A width or height under 10 pixels is treated as not yet laid out. The sizes 320 and 50
		// are then converted with the screen density instead.
		if (width < 10) {
			dp_width = AdsmogoScreenCalc.convertToScreenPixels(320, density);
		} else {
			dp_width = width;
		}
		if (height < 10) {
			dp_height = AdsmogoScreenCalc.convertToScreenPixels(50, density);
		} else {
			dp_height = height;
		}
		// Directions 1, 2, 9 and 10 rotate regardless of inOut and differ only in the two flags.
		// Each one gets half the width and height, for example 240 and 37 for a 480 by 75 view.
		if (direction == 1) {
			currentAnimation = new Rotate3dAnimation(dp_width / 2,
					dp_height / 2, true, true);
			return currentAnimation;
		} else if (direction == 2) {
			currentAnimation = new Rotate3dAnimation(dp_width / 2,
					dp_height / 2, false, true);
			return currentAnimation;
		} else if (direction == 9) {
			currentAnimation = new Rotate3dAnimation(dp_width / 2,
					dp_height / 2, true, false);
			return currentAnimation;
		} else if (direction == 10) {
			currentAnimation = new Rotate3dAnimation(dp_width / 2,
					dp_height / 2, false, false);
			return currentAnimation;
		}
		// In these TranslateAnimation calls, Animation.ABSOLUTE, which is 0, also serves as each
		// zero offset value.
		if (inOut) {
			switch (direction) {
			case 3:
				// The view enters from one full height above and slides down to its place.
				currentAnimation = new TranslateAnimation(Animation.ABSOLUTE,
						Animation.ABSOLUTE, Animation.ABSOLUTE,
						Animation.ABSOLUTE, Animation.ABSOLUTE,
						-dp_height, Animation.ABSOLUTE, Animation.ABSOLUTE);
				currentAnimation.setDuration(800);
				currentAnimation
						.setInterpolator(new AccelerateDecelerateInterpolator());
				break;
			case 4:
				// The view enters from one full height below and slides up.
				currentAnimation = new TranslateAnimation(Animation.ABSOLUTE,
						Animation.ABSOLUTE, Animation.ABSOLUTE,
						Animation.ABSOLUTE, Animation.ABSOLUTE,
						dp_height, Animation.ABSOLUTE, Animation.ABSOLUTE);
				currentAnimation.setDuration(800);
				currentAnimation
						.setInterpolator(new AccelerateDecelerateInterpolator());
				break;
			case 5:
				// The view enters from one full width to the left.
				currentAnimation = new TranslateAnimation(Animation.ABSOLUTE,
						-dp_width, Animation.ABSOLUTE,
						Animation.ABSOLUTE, Animation.ABSOLUTE,
						Animation.ABSOLUTE, Animation.ABSOLUTE,
						Animation.ABSOLUTE);
				currentAnimation.setDuration(800);
				currentAnimation
						.setInterpolator(new AccelerateDecelerateInterpolator());
				break;
			case 6:
				// The view enters from one full width to the right.
				currentAnimation = new TranslateAnimation(Animation.ABSOLUTE,
						dp_width, Animation.ABSOLUTE,
						Animation.ABSOLUTE, Animation.ABSOLUTE,
						Animation.ABSOLUTE, Animation.ABSOLUTE,
						Animation.ABSOLUTE);
				currentAnimation.setDuration(800);
				currentAnimation
						.setInterpolator(new AccelerateDecelerateInterpolator());
				break;
			case 7:
				// Fades in from 10% to full opacity.
				currentAnimation = new AlphaAnimation(0.1f, 1.0f);
				currentAnimation.setDuration(800);
				currentAnimation
						.setInterpolator(new AccelerateDecelerateInterpolator());
				break;
			default:
				// Unlisted directions get a zero-length fade, so the change looks instant.
				currentAnimation = new AlphaAnimation(0.1f, 1.0f);
				currentAnimation.setDuration(0);
				currentAnimation
						.setInterpolator(new AccelerateDecelerateInterpolator());
				break;
			}
		} else {
			// Leaving mirrors entering, so a view that entered from above under 3 leaves downward.
			switch (direction) {
			case 3:
				// Slides the view down by its full height.
				currentAnimation = new TranslateAnimation(Animation.ABSOLUTE,
						Animation.ABSOLUTE, Animation.ABSOLUTE,
						Animation.ABSOLUTE, Animation.ABSOLUTE,
						Animation.ABSOLUTE, Animation.ABSOLUTE,
						dp_height);
				currentAnimation.setDuration(800);
				currentAnimation
						.setInterpolator(new AccelerateDecelerateInterpolator());
				break;
			case 4:
				// Slides the view up by its full height.
				currentAnimation = new TranslateAnimation(Animation.ABSOLUTE,
						Animation.ABSOLUTE, Animation.ABSOLUTE,
						Animation.ABSOLUTE, Animation.ABSOLUTE,
						Animation.ABSOLUTE, Animation.ABSOLUTE,
						-dp_height);
				currentAnimation.setDuration(800);
				currentAnimation
						.setInterpolator(new AccelerateDecelerateInterpolator());
				break;
			case 5:
				// Moves the view right by its full width, continuing the rightward motion of
				// direction 5 entering.
				currentAnimation = new TranslateAnimation(Animation.ABSOLUTE,
						Animation.ABSOLUTE, Animation.ABSOLUTE,
						dp_width, Animation.ABSOLUTE, Animation.ABSOLUTE,
						Animation.ABSOLUTE, Animation.ABSOLUTE);
				currentAnimation.setDuration(800);
				currentAnimation
						.setInterpolator(new AccelerateDecelerateInterpolator());
				break;
			case 6:
				// Moves the view left by its full width, mirroring direction 6 entering from the
				// right.
				currentAnimation = new TranslateAnimation(Animation.ABSOLUTE,
						Animation.ABSOLUTE, Animation.ABSOLUTE,
						-dp_width, Animation.ABSOLUTE, Animation.ABSOLUTE,
						Animation.ABSOLUTE, Animation.ABSOLUTE);
				currentAnimation.setDuration(800);
				currentAnimation
						.setInterpolator(new AccelerateDecelerateInterpolator());
				break;
			case 7:
				// Fades out to 10% opacity.
				currentAnimation = new AlphaAnimation(1.0f, 0.1f);
				currentAnimation.setDuration(800);
				currentAnimation
						.setInterpolator(new AccelerateDecelerateInterpolator());
				break;
			default:
				// As with entering, unlisted directions switch with no visible fade.
				currentAnimation = new AlphaAnimation(1.0f, 0.1f);
				currentAnimation.setDuration(0);
				currentAnimation
						.setInterpolator(new AccelerateDecelerateInterpolator());
				break;
			}
		}

		// The same object stays in currentAnimation until the next call replaces it.
		return currentAnimation;
	}
	
	
}
