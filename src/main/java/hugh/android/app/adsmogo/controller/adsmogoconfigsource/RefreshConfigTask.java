/*
 * Runs on the scheduler. It builds a chain of four config sources, either the three express steps
 * or RAM, ROM and service, each followed by FinalConfigSource, and starts the chain at the first
 * link. For ad type 32 with events enabled, SplashConfigTask checks the result one second later.
 * Otherwise it may download scripts first. It then marks the ad ready if the config list has
 * entries, or schedules a GetInfoTask retry after 60 seconds.
 */
package hugh.android.app.adsmogo.controller.adsmogoconfigsource;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import hugh.android.app.adsmogo.controller.AdsmogoNetWorkHelper;
import hugh.android.app.adsmogo.controller.adsmogoconfigsource.express.ExpressFirstStep;
import hugh.android.app.adsmogo.controller.adsmogoconfigsource.express.ExpressSecondStep;
import hugh.android.app.adsmogo.controller.adsmogoconfigsource.express.ExpressThirdStep;
import hugh.android.app.adsmogo.controller.adsmogoconfigsource.source.RamConfigSource;
import hugh.android.app.adsmogo.controller.adsmogoconfigsource.source.RomConfigSource;
import hugh.android.app.adsmogo.controller.adsmogoconfigsource.source.ServiceConfigSource;
import hugh.android.app.adsmogo.util.AdsmogoUtil;
import hugh.android.app.adsmogo.util.AdsmogoCrashHandler;
import hugh.android.app.adsmogo.util.L;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

final class RefreshConfigTask implements Runnable{

	final AdsmogoConfigSource source;
	RefreshConfigTask(AdsmogoConfigSource source) {
		this.source = source;
	}
	
	@Override
	public void run() {
		if (source.configInterface==null) {
	    	L.e("AdsMOGO SDK", "AdsmogoConfigSource refreshConfig adsMogoConfigInterface is null");
	    	return;
	    }
		
		// Reads the config center again on each run, so a refresh uses its current mode and ad
		// type.
		source.configCenter = source.configInterface.getAdsmogoConfigCenter();
		if (source.configCenter == null) {
			L.e("AdsMOGO SDK", "configCenter is null");
			return;
		}
		
		// The mode decides which step classes are used. Both chains end in FinalConfigSource.
		if (source.configCenter.isExpressMode()) {
			L.i("AdsMOGO SDK", "ad is expressModel");
			source.expressFirst = new ExpressFirstStep(source.configInterface);
			source.expressSecond = new ExpressSecondStep(source.configInterface);
			source.expressThird = new ExpressThirdStep(source.configInterface);
			source.finalSource = new FinalConfigSource(source.configInterface);
			source.expressFirst.nextSource = source.expressSecond;
			source.expressSecond.nextSource = source.expressThird;
			source.expressThird.nextSource = source.finalSource;
			
			source.expressFirst.loadConfig();
		}else {
			L.i("AdsMOGO SDK", "ad not is expressModel");
			source.normalFirst = new RamConfigSource(source.configInterface);
			source.normalSecond = new RomConfigSource(source.configInterface);
			source.normalThird = new ServiceConfigSource(source.configInterface);
			source.finalSource = new FinalConfigSource(source.configInterface);
			source.normalFirst.nextSource = source.normalSecond;
			source.normalSecond.nextSource = source.normalThird;
			source.normalThird.nextSource = source.finalSource;
			
			source.normalFirst.loadConfig();
		}
		
		// Only ad type 32 with events enabled takes this path, and its outcome is reported by
		// SplashConfigTask after 1000 ms.
		if(source.configCenter.getAdType() == 32 && AdsmogoUtil.eventsEnabled){
			source.timerTask = new SplashConfigTask(this);
			source.timer.schedule(source.timerTask, 1000);
		}else{
			// Any exception, including a null activity or a missing current config, is caught and
			// printed, so the readiness check below still runs.
			try{
				if(source.configCenter.getAdType()==2||source.configCenter.getAdType()==128||source.configCenter.getAdType()==16){//这些广告类型需要下载JS
					SharedPreferences sharedPreferences = source.activity.getSharedPreferences("getinfomogojs", Context.MODE_PRIVATE);
					List<String> jsList = source.configCenter.adsMogoConfigDataList.getCurConfigData().getExtra().js_url;
					List<String> js = new ArrayList<String>();
					if (jsList != null && jsList.size()> 0) {
						for (int i=0; i< jsList.size() ; i++) {
							L.e("AdsMOGO SDK", "getinfo js url ==  " + jsList.get(i));
							String content = "";
							// Scripts are cached by URL in the "getinfomogojs" preferences. A
							// non-empty cached value is used first. Otherwise the script is
							// downloaded and stored even if empty, so an empty entry is fetched
							// again next time.
							if(!TextUtils.isEmpty(sharedPreferences.getString(jsList.get(i), ""))){
								content = sharedPreferences.getString(jsList.get(i), "");
								L.e("AdsMOGO SDK", "getinfo js 从缓存中读取");
							}else{
								content = new AdsmogoNetWorkHelper(5000).getContentByGetType(jsList.get(i));
								sharedPreferences.edit().putString(jsList.get(i), content).commit();
								L.e("AdsMOGO SDK", "getinfo js 从网络下载并存入缓存");
							}
							// One empty script clears everything gathered so far. With three URLs
							// and the second one empty, the stored list becomes [].
							if(TextUtils.isEmpty(content)){
								L.e("AdsMOGO SDK", "getinfo js 存在异常");
								js = new ArrayList<String>();
								break;
							}else{
								js.add(content);
							}
						}
						source.configCenter.setMogo_js(js);

					}else {

						L.e("AdsMOGO SDK", "getinfo 没有返回js url");

					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			L.i("AdsMOGO SDK", "get config ok");
			L.i("AdsMOGO SDK", "configList size:"+source.configCenter.adsMogoConfigDataList.size());
			// A non-empty list stops any pending retry and signals isReadyLoadAd. The crash
			// handler is set up only when the current config's extra.cl is true.
			if (source.configCenter.adsMogoConfigDataList.size()>0) {
		    	source.cancelInfoTimer();
				source.configInterface.isReadyLoadAd();
		    	L.d("AdsMOGO SDK", "crash cl:"+source.configCenter.adsMogoConfigDataList.getCurConfigData().getExtra().cl);
		    	if(source.configCenter.adsMogoConfigDataList.getCurConfigData().getExtra().cl){
		    		AdsmogoCrashHandler.getInstance(source.activity.getApplicationContext(), source.configCenter.getAppid());
		    	}
		    } else {
		    	// A pending info timer is replaced rather than added to, so at most one
		    	// GetInfoTask is waiting. Ad type 32, which reaches this point only when events
		    	// are off, reports isSplashNotGetInfo instead.
		    	if (source.configCenter.getAdType()!= 32) {
		    		L.d("AdsMOGO SDK", "startGetInfoTimer");
		    		if (source.configInterface!=null) {
						if (source.configInterface.isGetinfoRefresh()) {
							source.cancelInfoTimer();
							source.infoTimer = new Timer();
							source.infoTimer.schedule(new GetInfoTask(source), 1000*60);
						}else {
							source.cancelInfoTimer();
						}
					}
				}else{
					source.configInterface.isSplashNotGetInfo();
				}
			}
		}
	}
}
