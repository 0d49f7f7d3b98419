/*
 * Keeps one shared, lazily created instance and one static String-keyed map of adapters for js
 * ads.
 */
package hugh.android.app.adsmogo.controller;

import hugh.android.app.adsmogo.adapter.AdsmogoAdapter;
import hugh.android.app.adsmogo.util.L;

import java.util.HashMap;

/**
 * Singleton used for js ads 
 * 
 * 
 */
public final class AdsmogoJsSingleton{
	
	private static AdsmogoJsSingleton me = null;
	private static HashMap<String, AdsmogoAdapter> adapters = null;
	
	/**
	 * Returns instance of the Singleton
	 * 
	 * @return AdsmogoJsSingleton instance
	 */
	public static AdsmogoJsSingleton getInstance(){
		// The instance is created on the first call and reused after that.
		if(me == null){
			me = new AdsmogoJsSingleton();
		}
		L.d("AdsMOGO SDK", "AdsmogoJsSingleton : "+me);
		return me;
	}

	/**
	 * The map is static, created on first request and shared by all callers, so entries put by one
	 * caller are seen by every other.
	 */
	public static HashMap<String, AdsmogoAdapter> getAdapterMap(){
		if(adapters == null){
			adapters = new HashMap<String, AdsmogoAdapter>();
		}
		return adapters;
	}
}
