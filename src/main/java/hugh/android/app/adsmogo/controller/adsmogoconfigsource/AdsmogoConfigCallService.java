/*
 * Fetches the ad configuration over HTTP by trying a shuffled list of domains one at a time until
 * one gives a usable answer. The constructor shuffles the domains and builds a URL template that
 * has a %s slot for the domain. fetchConfigData fills that slot for each domain, then adds a path
 * segment and a query of device identifiers, and checks the response. A response with an rts field
 * is parsed into AdsmogoConfigData and saved through LocalConfigReader. A ["empty"] response ends
 * the search with null.
 */
package hugh.android.app.adsmogo.controller.adsmogoconfigsource;

import android.app.Activity;
import android.text.TextUtils;

import hugh.android.app.adsmogo.adapter.AdapterHelper;
import hugh.android.app.adsmogo.av.LocalConfigReader;
import hugh.android.app.adsmogo.controller.AdsmogoNetWorkHelper;
import hugh.android.app.adsmogo.itl.AdsmogoConfigInterface;
import hugh.android.app.adsmogo.util.AdsmogoRequestDomain;
import hugh.android.app.adsmogo.util.AdsmogoUtilTool;
import hugh.android.app.adsmogo.util.GetUserInfo;
import hugh.android.app.adsmogo.util.L;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Random;

/**
 * 广告请求服务类。
 * 负责处理从远程广告后台获取广告配置。
 * @ClassName: hugh.android.app.adsmogo.controller.adsmogoconfigsource.AdsmogoConfigCallService 
 */
public final class AdsmogoConfigCallService {
	/**
	 * Taken once in the constructor from the weak reference and passed to each GetUserInfo call.
	 * It stays null if the constructor returns early.
	 */
	private Activity activity;
	private AdsmogoConfigInterface configInterface;
	private String urlTemplate;
	/**
	 * The same domains as AdsmogoRequestDomain.getThirdDomains(), but in random order. The list
	 * stays empty when the interface or config center is null at construction, and fetchConfigData
	 * then makes no request and returns null.
	 */
	private ArrayList<String> thirdDomains = new ArrayList<String>();
	/**
	 * When non-empty, this becomes the path segment after the domain and selects the
	 * AdsmogoNetWorkHelper built with 12000. When empty or null, the path is "/0" and the
	 * no-argument helper is used.
	 */
	private String pathId;

	public AdsmogoConfigCallService(AdsmogoConfigInterface adsMogoConfigInterface,
			String pathId) {
		super();
		this.configInterface = adsMogoConfigInterface;
		this.pathId = pathId;
		if (adsMogoConfigInterface == null) {
			L.e("AdsMOGO SDK", "adsMogoConfigInterface is null");
			return;
		}
		this.activity = adsMogoConfigInterface.getActivityReference().get();
		
		AdsmogoConfigCenter configCenter = adsMogoConfigInterface.getAdsmogoConfigCenter();
		if (configCenter == null) {
			L.e("AdsMOGO SDK", "configCenter is null");
			return;
		}

		// 打乱域名顺序
		ArrayList<String> cloned = (ArrayList<String>) AdsmogoRequestDomain.getThirdDomains().clone();
		Random random = new Random();
		// The shared list is cloned so it is never changed. Each pass removes one random remaining
		// element, so every domain appears once. For example, with [a, b, c], index 1 takes b, and
		// then index 0 of [a, c] takes a, which gives [b, a, c].
		while (cloned.size() > 0) {
			thirdDomains.add(cloned.remove(Math.abs(random.nextInt()) % cloned.size()));
		}
		// Appid, country code and ad type are copied into the template here, so later changes to
		// the config center do not reach the URL. Only the outer "%s" is left for String.format to
		// fill with the domain.
		urlTemplate = "http://cfg." + AdsmogoRequestDomain.getSecondDomain() + "%s" + String.format(AdsmogoRequestDomain.urlConfig, 331, configCenter.getAppid(), configCenter.getCountryCode(), configCenter.getAdType());
	}
	
	/**
	 * 依次请求各域名获取配置数据
	 * @return
	 */
	public final AdsmogoConfigData fetchConfigData() {
		// The interface and config center are checked again because the constructor's own checks
		// only return early and do not stop the object from being built.
		if (configInterface == null) {
			L.e("AdsMOGO SDK", "adsMogoConfigInterface is null");
			return null;
		}
		
		AdsmogoConfigData configData = null;
		AdsmogoConfigCenter configCenter = configInterface.getAdsmogoConfigCenter();
		
		if (configCenter == null) {
			L.e("AdsMOGO SDK", "configCenter is null");
			return configData;
		}

		AdsmogoNetWorkHelper netWorkHelper = TextUtils.isEmpty(pathId) ? 
				new AdsmogoNetWorkHelper() : new AdsmogoNetWorkHelper(12000);
		String httpUrl = "";
		L.i("AdsMOGO SDK", "AdsmogoConfigCallService thirdDomains size is:" + thirdDomains.size());
		// If a request fails or gives an unusable answer, the loop moves on to the next domain. If
		// no domain is accepted, the method falls through to return null.
		for (int i = 0; i < thirdDomains.size(); i++) {
			httpUrl = pathId;
			String fetchedConfigData = "";
			String server = thirdDomains.get(i);
			String url = String.format(urlTemplate, server);
			String imei = GetUserInfo.getImei(activity);
			String anid = GetUserInfo.getAndroidId(activity);
			// Colons are stripped from the MAC value, so "aa:bb:cc" is sent as "aabbcc".
			String mac = GetUserInfo.getIDByMAC(activity).replace(":", "");
			String uuid = GetUserInfo.getDeviceID(activity);
			if (!TextUtils.isEmpty(httpUrl)) {
				url += "/" + httpUrl + "?imei=" + imei + "&anid=" + anid + "&mac=" + mac + "&uuid=" + uuid;
			} else {
				url += "/0?imei=" + imei + "&anid=" + anid + "&mac=" + mac + "&uuid=" + uuid;
			}
			L.i("AdsMOGO SDK", "getConfigData url is :" + url);
			fetchedConfigData = netWorkHelper.getContentByGetType(url);
			L.i("AdsMOGO SDK", "getConfigData is :" + fetchedConfigData);
			// A response counts only if it is non-empty and either has an rts field or reads
			// exactly ["empty"] once newlines are removed.
			if (!TextUtils.isEmpty(fetchedConfigData) && (AdsmogoUtilTool.hasRtsField(fetchedConfigData)
					|| fetchedConfigData.replace("\n", "").equals("[\"empty\"]"))) {
				L.i("AdsMOGO SDK", "getConfigData is not null");
				configInterface.getScheduler();
				// ["empty"] breaks out of the loop, so the remaining domains are not tried and the
				// result is null.
				if (fetchedConfigData.replace("\n", "").equals("[\"empty\"]")) {
					L.i("AdsMOGO SDK", "getConfigData is Empty");
					break;
				} else {
					L.i("AdsMOGO SDK", "getConfigData is no Empty");
					configData = AdapterHelper.parseConfigData(fetchedConfigData, configCenter.getCountryCode());
					//解析成功后保存获取到的配置
					if(configData != null){
						// The raw response text is saved only when parsing succeeded and the
						// activity is still alive. It is keyed by appid, ad type and country code,
						// and the br value from extra is saved with it.
						WeakReference<Activity> weakReference = configInterface.getActivityReference();
						if(weakReference != null){
							Activity activity = weakReference.get();
							if(activity != null){
								String adMogoId = configCenter.getAppid();  
								int adtype = configCenter.getAdType();
								String countryCode = configCenter.getCountryCode();
								LocalConfigReader.saveConfigFromNet(activity, adMogoId, String.valueOf(adtype), 
										countryCode, fetchedConfigData);
								LocalConfigReader.saveBr(activity, configData.getExtra().br);
							}else{
								L.i("AdsMOGO SDK", "AdsmogoConfigCallService getConfigData activity is null");
							}
						}
					}
					// Returns as soon as the first accepted response is parsed, even when parsing
					// gave null, without trying the other domains.
					return configData;
				}
			}
		}
		return null;
	}
}
