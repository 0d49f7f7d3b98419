package hugh.android.app.adsmogo.itl;

import android.app.Activity;
import android.view.ViewGroup;

import hugh.android.app.adsmogo.adapter.AdapterHelper;
import hugh.android.app.adsmogo.adapter.AdsmogoAdapter;
import hugh.android.app.adsmogo.controller.RationManager;
import hugh.android.app.adsmogo.controller.adsmogoconfigsource.AdsmogoConfigCenter;
import hugh.android.app.adsmogo.controller.adsmogoconfigsource.AdsmogoConfigData;
import hugh.android.app.adsmogo.controller.count.AdsCount;
import hugh.android.app.adsmogo.controller.count.CountReporter;
import hugh.android.app.adsmogo.controller.listener.AdsmogoCoreListener;
import hugh.android.app.adsmogo.model.obj.Ration;
import hugh.android.app.adsmogo.util.L;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Drives the interstitial (or video) ads of one AdsmogoInterstitial. A round starts with a ration
 * picked by weight; its adapter is built from the ration type (the interstitial or video form of
 * the platform table) and asked to load an ad. A failure moves on to the next ration by priority;
 * when none is left the round ends with the blank count and onInterstitialFailed, and the next
 * round starts after the config's interval (insc), unless the caller refreshes by hand. A loaded
 * ad waits until the caller shows it (at once when the caller is waiting for it); shown, it counts
 * its impression, its first click and its close reach the caller's listener, and once it is
 * closed the next ad is loaded. Results and listener calls are handled on the UI thread.
 */
public class AdsmogoInterstitialCore implements AdsmogoCoreListener, AdsmogoInterstitialCloseedListener {

	/** False while a round asks its rations for an ad. */
	public boolean requestFinished = true;

	private final AdsmogoInterstitial interstitial;
	private final AdsCount adsCount;
	private AdsmogoInterstitialStateListener stateListener;
	private RationManager rationManager;
	private Timer rotateTimer;
	private Ration lastRation;
	/** The adapter asked for an ad, the one whose ad waits to be shown, the one shown. */
	private AdsmogoAdapter pending;
	private AdsmogoAdapter ready;
	private AdsmogoAdapter shown;
	private AdsCount pendingCount;
	private AdsCount readyCount;
	private AdsCount shownCount;
	private boolean waiting = false;
	private boolean showEnabled = true;

	public AdsmogoInterstitialCore(AdsmogoInterstitial interstitial) {
		this.interstitial = interstitial;
		Activity activity = interstitial.getActivityReference().get();
		adsCount = activity == null ? new AdsCount() : new AdsCount(activity);
	}

	public void setStateListener(AdsmogoInterstitialStateListener stateListener) {
		this.stateListener = stateListener;
	}

	/** Starts a round, unless one runs or an ad waits to be shown. */
	public void startRotate() {
		cancelRotateTimer();
		synchronized (this) {
			if (!requestFinished || ready != null || config() == null) {
				return;
			}
			requestFinished = false;
		}
		if (rationManager == null) {
			rationManager = new RationManager(config());
		}
		nextRation(true);
	}

	/** showInterstitial: showing is allowed again, and the ad shows now, or as soon as it is loaded. */
	public void showMogo(boolean isWait) {
		setShowEnabled(true);
		show(isWait);
	}

	/** Shows the loaded ad; without one, waits for it when isWait is set (a round starts if none runs). */
	public void show(boolean isWait) {
		if (ready != null && showEnabled) {
			showReady();
			return;
		}
		setWaiting(isWait);
		if (isWait) {
			startRotate();
		}
	}

	public void setShowEnabled(boolean enabled) {
		showEnabled = enabled;
	}

	/** The caller no longer waits to show an ad; the loaded ad's page hears of it. */
	public void cancel() {
		setWaiting(false);
		if (ready != null) {
			ready.sendAdapterCancel();
		}
	}

	/** Closes the ad on screen. */
	public void close() {
		if (shown != null) {
			shown.closeInterstitialAD();
		}
	}

	public boolean isWait() {
		return waiting;
	}

	/** The caller moved to another activity (changeCurrentActivity): the adapters hear of it. */
	public void onActivityChanged() {
		for (AdsmogoAdapter adapter : new AdsmogoAdapter[] { pending, ready, shown }) {
			if (adapter != null) {
				adapter.changeCurrentActivity();
			}
		}
	}

	public void pauseVideo() {
		if (shown != null) {
			shown.PauseVideo();
		}
	}

	public void resumeVideo() {
		if (shown != null) {
			shown.ResumeVideo();
		}
	}

	/** The close button or back key of the ad: true when the caller handles the close (the ad stays). */
	public boolean handleCloseButtonClick() {
		AdsmogoInterstitialListener listener = interstitial.getAdsmogoInterstitialListener();
		return listener != null && listener.onInterstitialClickCloseButton();
	}

	/** A click on the ad of this ration: the first one is counted and reported. */
	public void countClick(final Ration ration) {
		post(new Runnable() {
			public void run() {
				if (ration == null || ration.isClicked) {
					return;
				}
				ration.isClicked = true;
				AdsmogoInterstitialListener listener = interstitial.getAdsmogoInterstitialListener();
				if (listener != null) {
					listener.onInterstitialClickAd(ration.name);
				}
				final AdsCount count = newCount(shownCount, ration, 0);
				count.setActionTag(ration.tag);
				interstitial.scheduler.submit(new Runnable() {
					public void run() {
						new CountReporter().countClick(interstitial, ration, count);
					}
				});
			}
		});
	}

	/** The ad of this ration is on screen: its impression is counted. */
	public void onShowSucceed(final Ration ration) {
		post(new Runnable() {
			public void run() {
				count(newCount(shownCount, ration, CountReporter.IMPRESSION));
				AdsmogoInterstitialListener listener = interstitial.getAdsmogoInterstitialListener();
				if (listener != null) {
					listener.onShowInterstitialScreen(ration.name);
				}
			}
		});
	}

	/** The loaded ad was not shown in time: it is dropped and another is asked for. */
	public void onStaleDated(final String name) {
		post(new Runnable() {
			public void run() {
				if (ready == null) {
					return;
				}
				ready.clearCache();
				ready = null;
				AdsmogoInterstitialListener listener = interstitial.getAdsmogoInterstitialListener();
				if (listener != null) {
					listener.onInterstitialStaleDated(name);
				}
				startRotate();
			}
		});
	}

	@Override
	public void requestAdSuccess(ViewGroup adView, int networkType) {
		post(new Runnable() {
			public void run() {
				if (pending == null) {
					return;
				}
				ready = pending;
				readyCount = pendingCount;
				pending = null;
				requestFinished = true;
				AdsmogoInterstitialListener listener = interstitial.getAdsmogoInterstitialListener();
				if (listener != null) {
					listener.onInterstitialReady(ready.getRation().name);
				}
				if (waiting && showEnabled) {
					showReady();
				}
			}
		});
	}

	@Override
	public void requestAdSuccess(ViewGroup adView, int networkType, int width, int height) {
		requestAdSuccess(adView, networkType);
	}

	@Override
	public void requestAdFail(ViewGroup adView) {
		post(new Runnable() {
			public void run() {
				if (requestFinished) {
					return;
				}
				if (pending != null) {
					pending.setAdsmogoCoreListener(null);
					pending.clearCache();
					pending = null;
				}
				// the round goes on with the next ration by priority
				nextRation(false);
			}
		});
	}

	@Override
	public void playEnd() {
		post(new Runnable() {
			public void run() {
				AdsmogoInterstitialListener listener = interstitial.getAdsmogoInterstitialListener();
				if (listener != null) {
					listener.onInterstitialEnd();
				}
			}
		});
	}

	@Override
	public void ErrorPlayEnd() {
		playEnd();
	}

	@Override
	public void onInterstitialCloseed() {
		closed(false);
	}

	@Override
	public void onInterstitialAutomaticClosingCloseed() {
		closed(true);
	}

	/** The ad ended without a close (it failed once loaded, or its time ran out). */
	@Override
	public void onInterstitialEnd() {
		playEnd();
		post(new Runnable() {
			public void run() {
				finishShown();
			}
		});
	}

	private void closed(final boolean isAutomatic) {
		post(new Runnable() {
			public void run() {
				AdsmogoInterstitialListener listener = interstitial.getAdsmogoInterstitialListener();
				if (listener != null) {
					listener.onInterstitialClose(isAutomatic);
				}
				finishShown();
			}
		});
	}

	/** The ad on screen is done; the next one is loaded unless the caller refreshes by hand. */
	private void finishShown() {
		if (shown != null) {
			shown.clearCache();
			shown = null;
		}
		if (!manualRefresh()) {
			startRotate();
		}
	}

	private void showReady() {
		shown = ready;
		shownCount = readyCount;
		ready = null;
		setWaiting(false);
		shown.showInterstitialAd();
	}

	private void setWaiting(boolean wait) {
		if (waiting == wait) {
			return;
		}
		waiting = wait;
		if (ready != null) {
			ready.sendAdapterIswait(wait);
		}
		if (stateListener != null) {
			stateListener.onWaitStateChanged(wait);
		}
	}

	/** Asks the next ration of the round (a new round when first) for an ad, on the UI thread. */
	private void nextRation(boolean first) {
		Ration ration = null;
		try {
			ration = rationManager.nextRation(first);
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "interstitial core getNextRation err:" + e);
		}
		L.i("AdsMOGO SDK", "interstitial core ration -->" + (ration == null ? null : ration.name));
		final Ration next = ration;
		post(new Runnable() {
			public void run() {
				if (next == null) {
					noRationLeft();
				} else {
					buildAndRequestAdapter(next);
				}
			}
		});
	}

	private void buildAndRequestAdapter(Ration ration) {
		L.d_developer("AdsMOGO SDK", "bulidAndRequestAdapter:  " + ration.name + "  " + ration.type);
		lastRation = ration;
		AdsmogoAdapter adapter = AdapterHelper.createAdapter(interstitial, ration.clone(), false);
		if (adapter == null) {
			L.d_developer("AdsMOGO SDK", "Request Adapter is null");
			requestAdFail(null);
			return;
		}
		pending = adapter;
		pendingCount = newCount(null, ration, 0);
		count(newCount(null, ration, CountReporter.REQUEST));
		adapter.setRIBInterstitialCount(pendingCount);
		adapter.setAdsmogoCoreListener(this);
		adapter.setAdsmogoInterstitialCore(this);
		adapter.setAdsmogoInterstitialCloseedListener(this);
		adapter.setAdsmogoCorePlayEndListener(this);
		adapter.handle();
	}

	private void noRationLeft() {
		requestFinished = true;
		L.e("AdsMOGO SDK", "interstitial: no ration left in this round");
		if (lastRation != null) {
			count(newCount(null, lastRation, CountReporter.BLANK));
			lastRation = null;
		}
		AdsmogoInterstitialListener listener = interstitial.getAdsmogoInterstitialListener();
		if (listener != null) {
			listener.onInterstitialFailed();
		}
		if (!manualRefresh()) {
			cancelRotateTimer();
			rotateTimer = new Timer();
			rotateTimer.schedule(new TimerTask() {
				public void run() {
					post(new Runnable() {
						public void run() {
							startRotate();
						}
					});
				}
			}, interval());
		}
	}

	private AdsmogoConfigCenter config() {
		return interstitial.getAdsmogoConfigCenter();
	}

	private int interval() {
		AdsmogoConfigData data = config().adsMogoConfigDataList.getCurConfigData();
		return data == null || data.getExtra() == null ? 30000 : data.getExtra().insc;
	}

	/** The caller refreshes by hand: manual refresh with an interval of at least 30 s. */
	private boolean manualRefresh() {
		return config().isManualRefresh() && interval() >= 30000;
	}

	/**
	 * The count of this ration, from the adapter's count (its report URLs) when there is one; kind
	 * is one of CountReporter's, or 0 for the adapter's own.
	 */
	private AdsCount newCount(AdsCount base, Ration ration, int kind) {
		AdsCount count = base != null ? base.clone() : adsCount.clone();
		count.setAid(config().getAppid());
		count.setAdtype(config().getAdType());
		count.setCn(config().getCountryCode());
		count.setNid(ration.nid);
		count.setType("" + ration.type);
		count.setBk(kind);
		return count;
	}

	private void count(final AdsCount count) {
		final Activity activity = interstitial.getActivityReference().get();
		if (activity != null) {
			interstitial.scheduler.submit(new Runnable() {
				public void run() {
					new CountReporter().countRIB(count, activity.getApplicationContext());
				}
			});
		}
	}

	private void post(Runnable task) {
		interstitial.handler.post(task);
	}

	private synchronized void cancelRotateTimer() {
		if (rotateTimer != null) {
			rotateTimer.cancel();
			rotateTimer = null;
		}
	}
}
