package hugh.android.app.adsmogo.controller;

import hugh.android.app.adsmogo.adapter.AdsmogoAdapter;
import hugh.android.app.adsmogo.util.L;

import java.util.HashMap;

/**
 * Singleton holding the adapters used when sending clicks
 * 
 * 
 */
public final class AdsmogoSendClickSingleton{
	
	private static AdsmogoSendClickSingleton me = null;
	private static HashMap<String, AdsmogoAdapter> adapters = null;
	
	/**
	 * Returns instance of the Singleton
	 * 
	 * @return AdsmogoSendClickSingleton instance
	 */
	public static AdsmogoSendClickSingleton getInstance(){
		// Created on first call. The adapter map is a separate static that works without this
		// instance.
		if(me == null){
			me = new AdsmogoSendClickSingleton();
		}
		L.d("AdsMOGO SDK", "AdsmogoSendClickSingleton : "+me);
		return me;
	}

	/**
	 * Every caller shares this one map, which is created empty on first use.
	 */
	public static HashMap<String, AdsmogoAdapter> getAdapterMap(){
		if(adapters == null){
			adapters = new HashMap<String, AdsmogoAdapter>();
		}
		return adapters;
	}
}
