/*
 * Base of a chain of config sources, each linked to the next through nextSource. loadConfig
 * resolves the activity. For ad type 32 it schedules RefreshConfigTask at once, and for other
 * types it passes itself as the callback to InfoFetcher. RefreshConfigTask fills the normal,
 * express and final links and uses both timers.
 */
package hugh.android.app.adsmogo.controller.adsmogoconfigsource;

import android.app.Activity;

import hugh.android.app.adsmogo.itl.AdsmogoConfigInterface;
import hugh.android.app.adsmogo.util.InfoFetcher;
import hugh.android.app.adsmogo.util.L;
import hugh.android.app.adsmogo.util.ScheduleCallback;
import hugh.android.app.adsmogo.util.Scheduler;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class AdsmogoConfigSource implements ScheduleCallback{
	
	public AdsmogoConfigSource(AdsmogoConfigInterface adsMogoConfigInterface){
		this.configInterface = adsMogoConfigInterface;
	}
	
	Activity activity;
	protected AdsmogoConfigInterface configInterface;
	//APP 配置信息
	AdsmogoConfigCenter configCenter;
	public AdsmogoConfigSource nextSource;
	
	AdsmogoConfigSource  normalFirst; 
	AdsmogoConfigSource normalSecond; 
	AdsmogoConfigSource normalThird;
	
	AdsmogoConfigSource expressFirst;
	AdsmogoConfigSource expressSecond;
	AdsmogoConfigSource expressThird;
	
	AdsmogoConfigSource finalSource;
	
	/**
	 * Used for the one-shot SplashConfigTask. SplashConfigTask cancels it, and after that it
	 * accepts no further tasks.
	 */
	Timer timer = new Timer();
	TimerTask timerTask = null;

	Timer infoTimer;
	
	/**
	 * Can be called more than once. It clears the field so that RefreshConfigTask can create a new
	 * info timer, and it ignores exceptions from cancel.
	 */
	final void cancelInfoTimer() {
		L.d("AdsMOGO SDK", "destroyGetInfoTimer");
		if (infoTimer != null) {
			try{
				infoTimer.cancel();
			}catch(Exception e){
				//Do nothing
			}
			infoTimer = null;
		}
	}

	/**
	 * Logs and returns if the interface, its reference or the activity is missing. The activity it
	 * stores is later used by RefreshConfigTask for SharedPreferences and the crash handler.
	 */
	public void loadConfig() {
		if(configInterface!=null){
			WeakReference<Activity> weakReference = configInterface.getActivityReference();
			if (weakReference == null) {
				L.e("AdsMOGO SDK", "weakReference is null");
				return;
			}
			activity = weakReference.get();
			if (activity == null) {
				L.e("AdsMOGO SDK", "activity is null");
				return;
			}
		}else {
			L.e("AdsMOGO SDK", "adsMogoConfigInterface is null");
			return;
		}
		
		configCenter = configInterface.getAdsmogoConfigCenter();
		// The config center is assumed to be non-null here.
		if (configCenter.getAdType()==32) {
			scheduleConfigRequest();
		}else {
			new InfoFetcher().fetch(this,activity.getApplicationContext());
		}
		
	}
	
	@Override
	public final void scheduleConfigRequest() {
		// Runs RefreshConfigTask on the scheduler with zero delay. It only logs if there is no
		// scheduler.
		Scheduler scheduler = configInterface.getScheduler();
		if (scheduler == null) {
			L.e("AdsMOGO SDK", "scheduler is null");
			return;
		}
		scheduler.schedule(new RefreshConfigTask(this), 0, TimeUnit.SECONDS);
	}

}
