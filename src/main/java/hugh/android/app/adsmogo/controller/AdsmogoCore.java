package hugh.android.app.adsmogo.controller;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import hugh.android.app.adsmogo.adapter.AdapterHelper;
import hugh.android.app.adsmogo.adapter.AdsmogoAdapter;
import hugh.android.app.adsmogo.controller.adsmogoconfigsource.AdsmogoConfigData;
import hugh.android.app.adsmogo.controller.count.AdsCount;
import hugh.android.app.adsmogo.controller.count.CountReporter;
import hugh.android.app.adsmogo.controller.listener.AdsmogoCoreListener;
import hugh.android.app.adsmogo.controller.listener.AdsmogoListener;
import hugh.android.app.adsmogo.display.AdsmogoLayout;
import hugh.android.app.adsmogo.model.obj.Ration;
import hugh.android.app.adsmogo.util.L;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;

/**
 * Drives the banner of one AdsmogoLayout. A round starts with a ration picked by weight
 * (RotateTimerTask, type 1); its adapter is built from the ration type and asked for an ad. A
 * failure, or no answer within the timeout (CoreTimerTask), moves on to the next ration by
 * priority; when none is left the round ends with the blank count and onFailedReceiveAd. A
 * success shows the view through AdsmogoLayout.pushSubView and counts the impression. Either way
 * the next round starts after the configured cycle time, unless the layout refreshes by hand.
 * Results and listener calls are handled on the layout's UI thread.
 */
public class AdsmogoCore implements AdsmogoCoreListener {

	/** The layout; also reached as configInterface. */
	public AdsmogoLayout layout;
	protected AdsmogoLayout configInterface;

	/** When the next round is due (System.currentTimeMillis()), -1 when it is due now. */
	long rotateTime = -1L;

	/** True while rotation is stopped: before the start, when the layout is hidden, after a manual-refresh round. */
	public boolean isStop = true;

	protected AdsCount adsCount;
	protected LinkedHashMap<String, WeakReference<AdsmogoAdapter>> adapterMap = new LinkedHashMap<String, WeakReference<AdsmogoAdapter>>();
	protected String pendingKey;
	protected String currentKey;

	private AdsmogoListener listener;
	private RationManager rationManager;
	private Timer rotateTimer;
	private Timer requestTimer;
	private boolean requesting = false;
	private boolean released = false;
	private Ration pendingRation;
	private Ration lastRation;
	private AdsCount pendingCount;
	private AdsCount currentCount;
	private ViewGroup currentView;
	private int currentNetworkType = -1;

	public AdsmogoCore(AdsmogoLayout layout) {
		this.layout = layout;
		this.configInterface = layout;
		Activity activity = layout.activityReference.get();
		if (activity != null) {
			adsCount = new AdsCount(activity);
		}
	}

	public void setAdsmogoListener(AdsmogoListener listener) {
		this.listener = listener;
	}

	public AdsmogoListener getAdsmogoListener() {
		return listener;
	}

	public int getCurrentNetworkType() {
		return currentNetworkType;
	}

	/**
	 * Starts or resumes rotation: at once when immediately is set or a round is due, else when
	 * the running cycle ends.
	 */
	public void startRotate(boolean immediately) {
		if (released) {
			return;
		}
		isStop = false;
		long delay = immediately || rotateTime < 0 ? 0 : Math.max(0, rotateTime - System.currentTimeMillis());
		scheduleRotation(delay);
	}

	/** Stops rotation; a request already made still shows its ad. */
	public void stop() {
		isStop = true;
		cancelRotateTimer();
	}

	/** Holds rotation while an ad needs the screen (an expanded rich-media ad); startRotate resumes. */
	public void adwoPuseRotate() {
		cancelRotateTimer();
	}

	public void pauseCore() {
		stop();
	}

	public void resumeCore() {
		startRotate(false);
	}

	public void destroyCore() {
		release();
	}

	/**
	 * Picks the next ration of the round (a new round for type 1) and hands it to the UI thread.
	 */
	public void sendAdsMogoRequest(int type) {
		if (released || layout == null || layout.configCenter == null) {
			return;
		}
		synchronized (this) {
			if (requesting) {
				return;
			}
			requesting = true;
		}
		if (rationManager == null) {
			rationManager = new RationManager(layout.configCenter);
		}
		Ration ration = null;
		try {
			ration = rationManager.nextRation(type == 1);
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "core getNextRation err:" + e);
		}
		L.i("AdsMOGO SDK", "core ration -->" + (ration == null ? null : ration.name));
		if (ration == null) {
			layout.handler.post(new Runnable() {
				@Override
				public void run() {
					noRationLeft();
				}
			});
		} else {
			layout.handler.post(new RationRunnable(this, ration));
		}
	}

	public void handleRation(Ration ration) {
		if (released) {
			return;
		}
		buildAndRequestAdapter(ration);
	}

	/**
	 * Builds the ration's adapter, counts the request and asks the adapter for an ad.
	 */
	protected void buildAndRequestAdapter(Ration ration) {
		L.d_developer("AdsMOGO SDK", "bulidAndRequestAdapter:  " + ration.name + "  " + ration.type);
		pendingRation = ration;
		lastRation = ration;
		AdsmogoAdapter adapter = AdapterHelper.createAdapter(layout, ration.clone(), true);
		if (adapter == null) {
			L.d_developer("AdsMOGO SDK", "Request Adapter is null");
			requestAdFail(null);
			return;
		}
		pendingKey = adapter.toString();
		synchronized (adapterMap) {
			adapterMap.put(pendingKey, new WeakReference<AdsmogoAdapter>(adapter));
		}
		pendingCount = newCount(ration, 0);
		adapter.setAdCount(pendingCount);
		if (listener != null) {
			listener.onRequestAd(ration.name);
		}
		count(newCount(ration, CountReporter.REQUEST));
		int timeout = ration.timeOut > 0 ? ration.timeOut : AdsmogoAdapter.TIMEOUT_TIME;
		cancelRequestTimer();
		requestTimer = new Timer();
		requestTimer.schedule(new CoreTimerTask(this), timeout);
		adapter.setAdsmogoCoreListener(this);
		adapter.setAdsmogoCore(this);
		adapter.handle();
	}

	@Override
	public void requestAdSuccess(ViewGroup adView, int networkType) {
		requestAdSuccess(adView, networkType, RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public void requestAdSuccess(final ViewGroup adView, final int networkType, final int width, final int height) {
		final String key = pendingKey;
		layout.handler.post(new Runnable() {
			@Override
			public void run() {
				showAd(key, adView, networkType, width, height);
			}
		});
	}

	@Override
	public void requestAdFail(final ViewGroup adView) {
		final String key = pendingKey;
		layout.handler.post(new Runnable() {
			@Override
			public void run() {
				if (!finishRequest(key)) {
					return;
				}
				if (adView != null) {
					new RemoveViewRunnable(AdsmogoCore.this, adView).run();
				}
				dropPendingAdapter();
				// the round goes on with the next ration by priority
				sendAdsMogoRequest(2);
			}
		});
	}

	/** The request timed out: the adapter's late answer is no longer heard. */
	final void failAdsMogoLayout() {
		layout.handler.post(new Runnable() {
			@Override
			public void run() {
				WeakReference<AdsmogoAdapter> ref = pendingKey == null ? null : adapterMap.get(pendingKey);
				AdsmogoAdapter adapter = ref == null ? null : ref.get();
				if (adapter != null && requesting) {
					L.e("AdsMOGO SDK", "ad : " + adapter.getRation().name + " core time out");
					adapter.setAdsmogoCoreListener(null);
				}
			}
		});
		requestAdFail(null);
	}

	@Override
	public void playEnd() {
		if (!isStop) {
			scheduleRotation(0);
		}
	}

	@Override
	public void ErrorPlayEnd() {
		playEnd();
	}

	/**
	 * A click on the ad of this ration: onRealClickAd for every click, onClickAd and the click
	 * count for the first one.
	 */
	public void countClick(final Ration ration) {
		layout.handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onRealClickAd();
				}
				if (ration == null || ration.isClicked) {
					return;
				}
				ration.isClicked = true;
				if (listener != null) {
					listener.onClickAd(ration.name);
				}
				AdsCount count = (currentCount == null ? newCount(ration, 0) : currentCount).clone();
				count.setActionTag(ration.tag);
				layout.scheduler.submit(new LayoutCountRunnable(layout, ration, count));
			}
		});
	}

	/** A touch on the layout is a click on the ad shown, for adapters that leave it to the core. */
	public void onLayoutTouched() {
		AdsmogoAdapter adapter = adapter(currentKey);
		if (adapter != null) {
			Ration ration = adapter.click();
			if (ration != null) {
				countClick(ration);
			}
		}
	}

	/**
	 * Once a new ad is in the layout: cleans up the adapters of the earlier ads.
	 */
	public void removeAdView(ViewGroup shown) {
		ArrayList<WeakReference<AdsmogoAdapter>> old = new ArrayList<WeakReference<AdsmogoAdapter>>();
		synchronized (adapterMap) {
			for (Map.Entry<String, WeakReference<AdsmogoAdapter>> e : new ArrayList<Map.Entry<String, WeakReference<AdsmogoAdapter>>>(adapterMap.entrySet())) {
				if (!e.getKey().equals(currentKey) && !e.getKey().equals(pendingKey)) {
					old.add(adapterMap.remove(e.getKey()));
				}
			}
		}
		for (WeakReference<AdsmogoAdapter> ref : old) {
			new AdapterPostRunnable(this, ref).run();
		}
	}

	/** Drops the request in progress, if any. */
	public void cancelRequests() {
		cancelRequestTimer();
		AdsmogoAdapter adapter = adapter(pendingKey);
		if (adapter != null) {
			adapter.setAdsmogoCoreListener(null);
		}
		synchronized (this) {
			requesting = false;
		}
	}

	/** Ends the core: no more rounds, every adapter finished and cleared. */
	public void release() {
		released = true;
		isStop = true;
		cancelRotateTimer();
		cancelRequestTimer();
		synchronized (adapterMap) {
			for (WeakReference<AdsmogoAdapter> ref : adapterMap.values()) {
				AdsmogoAdapter adapter = ref.get();
				if (adapter != null) {
					adapter.setAdsmogoCoreListener(null);
				}
				new AdapterPostRunnable(this, ref).run();
			}
			adapterMap.clear();
		}
		listener = null;
	}

	private void showAd(String key, ViewGroup adView, int networkType, int width, int height) {
		if (!finishRequest(key)) {
			return;
		}
		Ration ration = pendingRation;
		currentKey = pendingKey;
		pendingKey = null;
		currentCount = pendingCount;
		ViewGroup oldView = currentView;
		currentView = adView;
		if (adView != null) {
			layout.pushSubView(oldView, adView, networkType, width, height);
		}
		currentNetworkType = networkType;
		if (listener != null) {
			listener.onReceiveAd(adView, ration.name);
		}
		AdsCount impression = (currentCount == null ? newCount(ration, 0) : currentCount).clone();
		impression.setBk(CountReporter.IMPRESSION);
		count(impression);
		if (layout.configCenter.isManualRefresh() && cycleTime() >= 30000) {
			isStop = true;
		} else {
			scheduleRotation(cycleTime());
		}
	}

	private void noRationLeft() {
		synchronized (this) {
			requesting = false;
		}
		L.e("AdsMOGO SDK", "no ration left in this round");
		if (lastRation != null) {
			count(newCount(lastRation, CountReporter.BLANK));
			lastRation = null;
		}
		if (listener != null) {
			listener.onFailedReceiveAd();
		}
		if (layout.configCenter.isManualRefresh() && cycleTime() >= 30000) {
			isStop = true;
		} else {
			scheduleRotation(cycleTime());
		}
	}

	/**
	 * Ends the request in progress; false when there is none (a late or repeated answer), or when
	 * the answer came while another request (key) was pending: a timed-out adapter's late result.
	 */
	private boolean finishRequest(String key) {
		synchronized (this) {
			if (!requesting || released || !TextUtils.equals(key, pendingKey)) {
				return false;
			}
			requesting = false;
		}
		cancelRequestTimer();
		return true;
	}

	private void dropPendingAdapter() {
		if (pendingKey != null) {
			WeakReference<AdsmogoAdapter> ref;
			synchronized (adapterMap) {
				ref = adapterMap.remove(pendingKey);
			}
			pendingKey = null;
			new AdapterCleanupRunnable(ref, false).run();
		}
	}

	private AdsmogoAdapter adapter(String key) {
		WeakReference<AdsmogoAdapter> ref = key == null ? null : adapterMap.get(key);
		return ref == null ? null : ref.get();
	}

	private int cycleTime() {
		AdsmogoConfigData data = layout.configCenter.adsMogoConfigDataList.getCurConfigData();
		return data == null || data.getExtra() == null ? 30000 : data.getExtra().cycleTime;
	}

	/** The count of this ration; kind is one of CountReporter's, or 0 for the adapter's own. */
	private AdsCount newCount(Ration ration, int kind) {
		AdsCount count = adsCount == null ? new AdsCount() : adsCount.clone();
		count.setAid(layout.configCenter.getAppid());
		count.setAdtype(layout.configCenter.getAdType());
		count.setCn(layout.configCenter.getCountryCode());
		count.setNid(ration.nid);
		count.setType("" + ration.type);
		count.setBk(kind);
		return count;
	}

	private void count(AdsCount count) {
		Activity activity = layout.activityReference.get();
		if (activity != null) {
			layout.scheduler.submit(new CountRunnable(count, activity.getApplicationContext()));
		}
	}

	private synchronized void scheduleRotation(long delay) {
		rotateTime = System.currentTimeMillis() + delay;
		if (isStop || released) {
			return;
		}
		cancelRotateTimer();
		rotateTimer = new Timer();
		rotateTimer.schedule(new RotateTimerTask(this, 1), delay);
	}

	private synchronized void cancelRotateTimer() {
		if (rotateTimer != null) {
			rotateTimer.cancel();
			rotateTimer = null;
		}
	}

	private synchronized void cancelRequestTimer() {
		if (requestTimer != null) {
			requestTimer.cancel();
			requestTimer = null;
		}
	}
}
