/*
 * Drives one splash rotation. startRotate asks the RationManager for a ration and posts RationTask
 * to the splash handler, and buildAndRequestAdapter creates an adapter, finishes the previous one
 * and starts the request. Adapters report back through the AdsmogoCoreListener methods: a failure
 * schedules RotateTimerTask on a fresh Timer, and a success records the adapter key, counts an
 * impression except for six types, and notifies the host listener. Each count sets fields on one
 * shared AdsCount and starts a thread. A config failure or running out of rations ends in
 * onSplashError followed by onSplashClose.
 */
package hugh.android.app.adsmogo.splash;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import hugh.android.app.adsmogo.adapter.AdapterHelper;
import hugh.android.app.adsmogo.adapter.AdsmogoAdapter;
import hugh.android.app.adsmogo.controller.count.AdsCount;
import hugh.android.app.adsmogo.controller.listener.AdsmogoCoreListener;
import hugh.android.app.adsmogo.controller.RationManager;
import hugh.android.app.adsmogo.model.obj.Ration;
import hugh.android.app.adsmogo.util.L;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Timer;

public class AdsmogoSplashCore implements AdsmogoCoreListener, AdsmogoSplashListener {
  private Timer retryTimer;
  private RationManager rationManager;
  /**
   * Keyed by adapter.toString() in request order; the values are weak, so an adapter can be
   * collected while its key stays, and this class never removes entries.
   */
  LinkedHashMap<String, WeakReference<AdsmogoAdapter>> adapterMap;
  String currentKey;
  /**
   * Copy of currentKey taken at the last requestAdSuccess; onSplashSucceed uses it to find the
   * ration to count.
   */
  private String succeededKey;
  private AdsmogoSplashListener listener;
  AdsmogoSplash splash;
  AdsCount adsCount;
  /**
   * requestRation passes isStart as true only when its index equals this value, 1.
   */
  private int startIndex = 1;
  /**
   * Limits onSplashClickAd and RationLoadTask to one per success; requestAdSuccess resets it.
   */
  private boolean clicked = false;

  public AdsmogoSplashCore(AdsmogoSplash rotator, AdsmogoSplashListener listener) {
    splash = rotator;
    this.listener = listener;
    rationManager = new RationManager(rotator.getAdsmogoConfigCenter());
    this.adsCount = new AdsCount(rotator.getActivityReference().get());
    adapterMap = new LinkedHashMap<String, WeakReference<AdsmogoAdapter>>();
  }

  private void requestRation(final int index) {
    if (rationManager == null) {
      L.e("AdsMOGO SDK", "splash core rationManager is null");
      if (listener != null) {
        listener.onSplashError("Gets the configuration failed msg : rationManager is null");
        listener.onSplashClose();
      }
      return;
    }

    // An empty config, or one whose weights sum to zero, ends the splash with an error and then a
    // close.
    if (!rationManager.hasValidRations()) {
      L.e("AdsMOGO SDK", "splash Sum of ration weights is 0 - no ads to be shown");
      if (listener != null) {
        listener.onSplashError("Gets the configuration failed msg : no ads");
        listener.onSplashClose();
      }
      return;
    }

    boolean isStart;
    isStart = index == startIndex;
    Ration ration;
    try {
      // An exception from nextRation is handled the same way as no ration.
      ration = rationManager.nextRation(isStart);
    } catch (Exception e) {
      L.e("AdsMOGO SDK", "full core getNextRation err:" + e);
      ration = null;
    }
    L.i("AdsMOGO SDK", "private void core ration -->" + ration);
    if (ration != null) {
      // The adapter build runs through RationTask on the handler's thread, not on the caller's.
      splash.handler.post(new RationTask(this, ration));
    } else {
      L.e("AdsMOGO SDK", "adsmogosplashcore ration is null");
      // When the rations run out, the blank count goes against the ration of the last requested
      // adapter, if that adapter and the activity are both still reachable.
      if (splash != null) {
        Context context = splash.getActivityReference().get();
        WeakReference<AdsmogoAdapter> reference = adapterMap.get(currentKey);
        if (reference != null && reference.get() != null && reference.get().getRation() != null && context != null) {
          countBlock(context, reference.get().getRation());
        }
      }
      if (listener != null) {
        listener.onSplashError("Gets the configuration failed msg : ration is null");
        listener.onSplashClose();
      }
    }
  }

  static void rotate(AdsmogoSplashCore core, int index) {
    core.requestRation(index);
  }

  static void buildAndRequestAdapter(AdsmogoSplashCore core, Ration ration) {
    L.d_developer("AdsMOGO SDK", "bulidAndRequestAdapter:  " + ration.name + "  " + ration.type);
    AdsmogoAdapter adapter = AdapterHelper.createAdapter(core.splash, ration.clone(), false);
    if (adapter != null) {
      if (core.adsCount == null) {
        core.adsCount = new AdsCount(core.splash.getActivityReference().get());
      }
      // Only these six types receive the shared AdsCount, and the same six skip the impression
      // count in requestAdSuccess.
      if (9 == ration.type || 27 == ration.type || 45 == ration.type || 48 == ration.type || 54 == ration.type
          || ration.type == 2000) {
        adapter.setAdCount(core.adsCount);
      }
      L.d_developer("AdsMOGO SDK",
          String.format("request ad info: \nkey: %s\nnid: %s\ntype: %s\nname:%s", ration.key, ration.nid,
              Integer.valueOf(ration.type), ration.name));
      // Finish the most recently requested adapter before starting a new one.
      if (core.adapterMap != null && core.adapterMap.size() > 0) {
        // LinkedHashMap iterates in insertion order, so lastKey ends as the most recently inserted
        // adapter, which is finished before the new one is registered.
        Iterator<String> iterator = core.adapterMap.keySet().iterator();
        String lastKey = null;
        while (iterator.hasNext()) {
          lastKey = iterator.next();
        }
        if (!TextUtils.isEmpty(lastKey)) {
          AdsmogoAdapter lastAdapter = core.adapterMap.get(lastKey).get();
          if (lastAdapter != null) {
            lastAdapter.finish();
          }
        }
      }
      // Set before handle(), so that a success reported from inside handle() records this
      // adapter's key.
      core.currentKey = adapter.toString();
      WeakReference<AdsmogoAdapter> reference = new WeakReference<AdsmogoAdapter>(adapter);
      core.adapterMap.put(core.currentKey, reference);
      // These three setters route every adapter callback back to this core.
      adapter.setAdsmogoCoreListener(core);
      adapter.setAdsmogoSplashListener(core);
      adapter.setAdsmogoSplashCore(core);
      adapter.handle();
      Context context = core.splash != null ? core.splash.getActivityReference().get() : null;
      if (ration == null) {
        L.e("AdsMOGO SDK", "Shlash send Exrequest ration is null ");
      } else {
        L.i("AdsMOGO SDK", "Shlash send Exrequest type:" + ration.type);
        try {
          core.adsCount.setAid(core.splash.configCenter.getAppid());
          core.adsCount.setNid(ration.nid);
          core.adsCount.setType("" + ration.type);
          // The request count runs on its own thread, after the AdsCount fields above are set.
          new Thread(new ExrequestCountTask(core, context)).start();
        } catch (Exception e) {
          L.e("AdsMOGO SDK", "Exception e:" + e.getMessage());
        }
      }
    } else {
      L.d_developer("AdsMOGO SDK", "Request Adapter is null");
      // A null adapter is treated as a failed request, so the timer moves rotation to the next
      // ration.
      core.requestAdFail(null);
    }
  }

  private void countBlock(Context context, Ration ration) {
    if (ration == null) {
      L.e("AdsMOGO SDK", "Shlash send countBlk ration is null ");
      return;

    }
    L.i("AdsMOGO SDK", "Shlash send countBlk type:" + ration.type);
    try {
      this.adsCount.setAid(this.splash.configCenter.getAppid());
      this.adsCount.setNid(ration.nid);
      this.adsCount.setType("" + ration.type);
      new Thread(new BlankCountTask(this, context)).start();
    } catch (Exception e) {
      L.e("AdsMOGO SDK", "Exception e:" + e.getMessage());
    }
  }

  @Override
  public void ErrorPlayEnd() {
    L.d("AdsMOGO SDK", "ErrorPlayEnd");
    try {
      if (splash != null) {
        countBlock(this.splash.getActivityReference().get(), adapterMap.get(currentKey).get().getRation());
      }
    } catch (Exception e) {
      L.d("AdsMOGO SDK", "ErrorPlayEnd Exception :" + e.getMessage());
    }
    if (listener != null) {
      listener.onSplashClose();
    }
  }

  /**
   * Exceptions from requestRation are caught here, so they do not reach isReadyLoadAd.
   */
  public final void startRotate() {
    L.d_developer("AdsMOGO SDK", "core startRotate");
    try {
      requestRation(startIndex);
    } catch (Exception e) {
      L.e("AdsMOGO SDK", "splash Core core err:" + e);
    }
  }

  /**
   * A null ration returns before the shared AdsCount is touched.
   */
  public final void countImpression(Context context, Ration ration) {
    if (ration == null) {
      L.e("AdsMOGO SDK", "Shlash send Exmet ration is null ");
      return;
    }
    L.i("AdsMOGO SDK", "Shlash send Exmet type:" + ration.type);
    try {
      this.adsCount.setAid(this.splash.configCenter.getAppid());
      this.adsCount.setNid(ration.nid);
      this.adsCount.setType("" + ration.type);
      new Thread(new ExmetCountTask(this, context)).start();
    } catch (Exception e) {
      L.e("AdsMOGO SDK", "Exception e:" + e.getMessage());
    }
  }

  public final void countClickAsync(Ration ration, Context context) {
    if (ration == null) {
      L.e("AdsMOGO SDK", "Shlash send CountClick ration is null ");
      return;
    }
    try {
      this.adsCount.setAid(this.splash.configCenter.getAppid());
      this.adsCount.setNid(ration.nid);
      this.adsCount.setType("" + ration.type);
      // Unlike the other counts, this one also sets the action tag from the ration.
      this.adsCount.setActionTag(ration.tag);
      new Thread(new ClickCountTask(this, context)).start();
    } catch (Exception e) {
      L.e("AdsMOGO SDK", "Exception e:" + e.getMessage());
    }
  }

  public final void setListener(AdsmogoSplashListener adsmogoSplashListener) {
    listener = adsmogoSplashListener;
  }

  public final AdsmogoSplashListener getListener() {
    return listener;
  }

  /**
   * Example: two clicks after one success send onSplashRealClickAd twice, but onSplashClickAd and
   * RationLoadTask only once, until the next requestAdSuccess resets clicked.
   */
  public void countClick(Ration ration) {
    if (listener != null) {
      listener.onSplashRealClickAd(ration.name);
    }
    if (!clicked) {
      clicked = true;

      if (listener != null) {
        listener.onSplashClickAd(ration.name);
      }
      if (splash != null) {
        Context context = splash.getActivityReference().get();
        new Thread(new RationLoadTask(this, ration, context)).start();
      }
    }
  }

  @Override
  public void onSplashClickAd(String className) {
    if (listener != null) {
      listener.onSplashClickAd(className);
    }
  }

  @Override
  public void onSplashClose() {
    if (listener != null) {
      listener.onSplashClose();
    }
  }

  @Override
  public void onSplashError(String msg) {
    if (listener != null) {
      listener.onSplashError(msg);
    }
  }

  @Override
  public void onSplashRealClickAd(String className) {
    if (listener != null) {
      listener.onSplashRealClickAd(className);
    }
  }

  @Override
  public void onSplashSucceed() {
    if (succeededKey != null) {
      WeakReference<AdsmogoAdapter> reference = adapterMap.get(succeededKey);
      Context context = null;
      if (splash != null) {
        context = splash.getActivityReference().get();
      }
      if (reference != null && reference.get() != null) {
        countImpression(context, reference.get().getRation());
      }
    }

    if (listener != null)

      listener.onSplashSucceed();
  }

  @Override
  public void playEnd() {
    if (listener != null) {
      listener.onSplashClose();
    }
  }

  @Override
  public void requestAdFail(ViewGroup layout) {
    if (retryTimer != null) {
      retryTimer.cancel();
    }
    retryTimer = new Timer();
    retryTimer.schedule(new RotateTimerTask(this), 0);
  }

  @Override
  public void requestAdSuccess(ViewGroup layout, int location) {
    clicked = false;
    succeededKey = currentKey;
    if (9 == location
        || 27 == location
        || 45 == location
        || 48 == location
        || 54 == location
        || location == 2000) {
      L.e("AdsMOGO SDK", "mogo");
      if (listener != null) {
        listener.onSplashSucceed();
      }
    } else {
      onSplashSucceed();
    }
  }

  @Override
  public void requestAdSuccess(ViewGroup viewGroup, int i, int i2, int i3) {
  }
}
