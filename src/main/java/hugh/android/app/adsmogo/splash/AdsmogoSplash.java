/*
 * Hosts a splash ad on an activity. Each constructor adds a FrameLayout to the activity content
 * and schedules SplashConfigTask. The config layer later calls back isReadyLoadAd, which builds
 * one AdsmogoSplashCore and starts its rotation, or isSplashNotGetInfo, which reports the failure.
 * The host's listener is a static field shared by all instances: each new splash resets it, and it
 * reaches the core under this object's lock. hideSplash empties and hides the containers, and
 * clearThread stops the scheduler.
 */
package hugh.android.app.adsmogo.splash;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import hugh.android.app.adsmogo.adapter.AdsmogoAdapter;
import hugh.android.app.adsmogo.controller.adsmogoconfigsource.AdsmogoConfigCenter;
import hugh.android.app.adsmogo.itl.AdsmogoConfigInterface;
import hugh.android.app.adsmogo.util.AdsmogoCacheManager;
import hugh.android.app.adsmogo.util.AdsmogoScreenCalc;
import hugh.android.app.adsmogo.util.AdsmogoSplashMode;
import hugh.android.app.adsmogo.util.AdsmogoUtil;
import hugh.android.app.adsmogo.util.AdsmogoUtilTool;
import hugh.android.app.adsmogo.util.L;
import hugh.android.app.adsmogo.util.TaskScheduler;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public class AdsmogoSplash implements AdsmogoConfigInterface {
  private WeakReference<Activity> activityReference;
  protected AdsmogoConfigCenter configCenter;
  final TaskScheduler scheduler = new TaskScheduler();
  /**
   * Created with no looper argument, so it is bound to the looper of the thread that constructs
   * the splash; the core posts RationTask to it.
   */
  protected final Handler handler = new Handler();
  public static AdsmogoSplashListener listener = null;
  /**
   * Static, so only the first isReadyLoadAd call in the process, from any instance, schedules
   * SplashStartTask.
   */
  private static boolean firstReady = true;
  private AdsmogoSplashCore splashCore;
  /**
   * Always the FrameLayout built by createContainer.
   */
  private ViewGroup mainContainer;
  /**
   * The caller's group in the six-argument constructor; it stays null in the three-argument one.
   */
  private ViewGroup secondaryContainer;
  /** No config was found and no listener was there to hear it; the listener set next hears it. */
  private boolean closeMissed = false;

  public AdsmogoSplash(Activity adsActivity, String str, ViewGroup viewGroup, int width, int height, AdsmogoSplashMode mode) {
    mainContainer = createContainer(adsActivity, mode);
    secondaryContainer = viewGroup;
    initSplash(adsActivity, str, mainContainer, viewGroup, width, height, mode);
  }

  public AdsmogoSplash(Activity adsActivity, String str, AdsmogoSplashMode mode) {
    mainContainer = createContainer(adsActivity, mode);
    // Here the same container serves as both containers and the size is passed as 0 by 0.
    initSplash(adsActivity, str, mainContainer, mainContainer, 0, 0, mode);
  }

  /**
   * Example: for TOP or BOTTOM the height is 70% of one entry of wh, wh[0] when the screen is
   * horizontal and wh[1] otherwise; with wh[1] = 1920 that is (int) (1920 * 0.7F) = 1344. If wh
   * has fewer than two entries, the height stays full.
   */
  private static ViewGroup createContainer(Activity adsActivity, AdsmogoSplashMode mode) {
    FrameLayout.LayoutParams params;
    FrameLayout layout = new FrameLayout(adsActivity);
    // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so modes other than TOP and BOTTOM fill the
    // content area, centered.
    int splashHeight = -1;
    int layoutParam = Gravity.CENTER;
    int[] wh = AdsmogoScreenCalc.getWidthAndHeight(adsActivity);

    if (mode.equals(AdsmogoSplashMode.TOP)) {
      layoutParam = Gravity.TOP;
      if (wh.length > 1) {
        boolean isHorizontal = AdsmogoScreenCalc.getScreenIsHorizontal(adsActivity);
        if (isHorizontal) {
          splashHeight = (int) (wh[0] * 0.7F);
        } else {
          splashHeight = (int) (wh[1] * 0.7F);
        }
      }
    } else {
      if (mode.equals(AdsmogoSplashMode.BOTTOM)) {
        layoutParam = Gravity.BOTTOM;
        if (wh.length > 1) {
          boolean isHorizontal = AdsmogoScreenCalc.getScreenIsHorizontal(adsActivity);
          if (isHorizontal) {
            splashHeight = (int) (wh[0] * 0.7F);
          } else {
            splashHeight = (int) (wh[1] * 0.7F);
          }
        }
      }
    }
    params = new FrameLayout.LayoutParams(-1, splashHeight);
    params.gravity = layoutParam;
    // addContentView puts the layout over the existing content instead of replacing it.
    adsActivity.addContentView(layout, params);
    return layout;
  }

  private void initSplash(Activity adsActivity, String str, ViewGroup mContainer, ViewGroup mDContainer, int width, int height, AdsmogoSplashMode mode) {
    Activity activity = adsActivity;
    try {
      // Walks up to the outermost parent activity; if the walk throws, the activity that was
      // passed in is used.
      while (activity.isChild()) {
        activity = activity.getParent();
      }
    } catch (Exception e) {
      activity = adsActivity;
    }
    File file = new File("/sdcard/adwo/entryad");
    if (!file.exists()) {
      AdsmogoUtil.isAdwoSplashSD = false;
    } else {
      AdsmogoUtil.isAdwoSplashSD = true;
    }
    L
      .d_developer("AdsMOGO SDK", "Welcome to use MogoSplash SDK 1.5.7\nYour appId is " + str);
    L.d("AdsMOGO SDK", "Internal version number :331");

    // A weak reference, so getActivityReference().get() can return null once the activity is
    // collected.
    activityReference = new WeakReference<Activity>(activity);
    // The listener of an earlier splash is not this splash's caller.
    listener = null;
    SplashConfigTask splashLoadTask = new SplashConfigTask(this, activity, str, mContainer, mDContainer, width, height, mode);
    scheduler.scheduleTask(splashLoadTask, 0L, TimeUnit.SECONDS);
    AdsmogoUtilTool.checkBaiduSdkVersion(adsActivity);
  }

  /**
   * Static: it empties the shared cache and the static adapter list, which affects every splash
   * instance.
   */
  public static void clear() {
    L.d_developer("AdsMOGO SDK", "cache Is Cleaning");
    AdsmogoCacheManager.clear();
    AdsmogoAdapter.mogoAdapterList.clear();
  }

  public void clearThread() {
    L.d("AdsMOGO SDK", "Thread Is Cleaning");
    if (scheduler != null) {
      scheduler.clearTasks();
      scheduler.shutdown();
    }
  }

  @Override
  public void addMogoView(ViewGroup viewGroup, RelativeLayout.LayoutParams layoutParams) {
  }

  @Override
  public WeakReference<Activity> getActivityReference() {
    return activityReference;
  }

  @Override
  public AdsmogoConfigCenter getAdsmogoConfigCenter() {
    return configCenter;
  }

  @Override
  public Handler getHandler() {
    return handler;
  }

  @Override
  public boolean getIsOtherSizes() {
    return false;
  }

  @Override
  public TaskScheduler getScheduler() {
    return scheduler;
  }

  /**
   * The null checks matter because secondaryContainer is never set by the three-argument
   * constructor.
   */
  public void hideSplash() {
    if (mainContainer != null) {
      mainContainer.removeAllViews();
      mainContainer.setVisibility(View.GONE);
    }
    if (secondaryContainer != null) {
      secondaryContainer.removeAllViews();
      secondaryContainer.setVisibility(View.GONE);
    }
  }

  @Override
  public boolean isGetinfoRefresh() {
    return false;
  }

  /**
   * Can run more than once: each call restarts rotation on the same core, which is created on the
   * first call with the listener current at that time.
   */
  @Override
  public void isReadyLoadAd() {
    L.d_developer("AdsMOGO SDK", "getInfo finish");
    if (firstReady) {
      firstReady = false;
      SplashStartTask splashStartTask = new SplashStartTask(this);
      scheduler.scheduleTask(splashStartTask, 0L, TimeUnit.SECONDS);
    }
    // Under the setter's lock, so a listener set meanwhile reaches the core.
    synchronized (this) {
      if (splashCore == null) {
        splashCore = new AdsmogoSplashCore(this, listener);
      }
    }
    splashCore.startRotate();
  }

  @Override
  public synchronized void isSplashNotGetInfo() {
    L.e("AdsMOGO SDK", "rom and service not configured");
    closeMissed = listener == null;
    if (listener != null) {
      listener.onSplashError("rom and service not configured");
      listener.onSplashClose();
    }
  }

  /**
   * Example: the config fails before any listener is set, so closeMissed becomes true. A later
   * call here clears the flag before replaying isSplashNotGetInfo, so error and close reach the
   * new listener exactly once. The core takes the listener only when it has none, so a second
   * listener changes the static field but not the core.
   */
  public synchronized void setAdsmogoSplashListener(AdsmogoSplashListener aml) {
    listener = aml;
    if (splashCore != null && splashCore.getListener() == null) {
      splashCore.setListener(aml);
    }
    if (closeMissed && aml != null) {
      closeMissed = false;
      isSplashNotGetInfo();
    }
  }

  @Override
  public void setCloseButtonVisibility(int i) {
  }

  @Override
  public boolean getDownloadIsShowDialog() {
    return false;
  }


}
