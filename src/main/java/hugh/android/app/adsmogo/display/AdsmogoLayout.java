/*
 * Hosts rotating banner ads inside an Android RelativeLayout. Each constructor reads the app id,
 * size and refresh mode, registers activity lifecycle callbacks on newer devices and schedules a
 * LayoutInitializer on the layout's TaskScheduler. Once isReadyLoadAd marks the config as loaded,
 * changeAdviewState starts a request by posting a ShakeListener, but only while window focus,
 * window visibility, view visibility, activity state and the config-loaded flag are all true; if
 * any of them is false it stops the AdsmogoCore. pushSubView swaps a new ad view in with a
 * transition, may add a close button and tells any NativeWebView bridge that the ad is shown,
 * while onInterceptTouchEvent detects taps on that button and clearThread tears down the
 * scheduler, the core and the lifecycle callbacks.
 */
package hugh.android.app.adsmogo.display;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import hugh.android.app.adsmogo.adapter.AdapterHelper;
import hugh.android.app.adsmogo.animation.Rotate3dAnimation;
import hugh.android.app.adsmogo.controller.AdsmogoCore;
import hugh.android.app.adsmogo.controller.adsmogoconfigsource.AdsmogoConfigCenter;
import hugh.android.app.adsmogo.controller.listener.AdsmogoListener;
import hugh.android.app.adsmogo.controller.service.CountService;
import hugh.android.app.adsmogo.controller.service.UpdateService;
import hugh.android.app.adsmogo.itl.AdsmogoConfigInterface;
import hugh.android.app.adsmogo.model.obj.Extra;
import hugh.android.app.adsmogo.util.AdsmogoCacheManager;
import hugh.android.app.adsmogo.util.AdsmogoCrashHandler;
import hugh.android.app.adsmogo.util.AdsmogoLayoutPosition;
import hugh.android.app.adsmogo.util.AdsmogoScreenCalc;
import hugh.android.app.adsmogo.util.AdsmogoUtil;
import hugh.android.app.adsmogo.util.AdsmogoUtilTool;
import hugh.android.app.adsmogo.util.L;
import hugh.android.app.adsmogo.util.RepeatCheck;
import hugh.android.app.adsmogo.util.TaskScheduler;

import java.lang.ref.WeakReference;
import java.util.Random;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

public class AdsmogoLayout extends RelativeLayout implements AdsmogoConfigInterface  {
    /**
     * Bound to the looper of the thread that builds the layout; the ShakeListener runnables that
     * start ad requests are posted here.
     */
    public final Handler    handler;
    
    /**
     * Runs LayoutInitializer, ConfigLoadTask and AdRequestTask with zero delay; clearThread
     * cancels its tasks and shuts it down.
     */
    public final TaskScheduler      scheduler;
    
    /**
     * Held weakly so the layout does not keep the activity alive; several methods check get() for
     * null before using it.
     */
    public WeakReference<Activity>  activityReference;
    
    /**
     * changeAdviewState treats a null core the same as a stopped one and starts a new request;
     * clearThread releases it and sets it back to null.
     */
    AdsmogoCore              adsMogoCore;
    
    /**
     * Supplies the current config's Extra (transition, closeAdOn, cycleTime) and the
     * manual-refresh and ad-type settings; pushSubView and getTransitionType read it directly,
     * while changeAdviewState and refreshAd check it for null first.
     */
    public AdsmogoConfigCenter      configCenter;
    
    /**
     * Latest view passed to pushSubView; a tap on the close button reports the close to its
     * NativeWebView bridge.
     */
    private ViewGroup                   subView;
    
    /**
     * Static, so only the first layout in the process that finishes loading its config schedules
     * the initial AdRequestTask.
     */
    private static boolean              isFirstGetInfo  =   true;
    
    AdsmogoListener     listener;
    
    /**
     * Weak reference to this same layout; isGetinfoRefresh and the touch handler reach the layout
     * through it.
     */
    public WeakReference<AdsmogoLayout> adsMogoLayoutReference;
    
    /**
     * Also points at this layout; pushSubView adds and removes children through it and casts it
     * back to AdsmogoLayout.
     */
    public WeakReference<RelativeLayout> superViewReference;
    
    /**
     * Starts false, so no request starts until the window first reports itself visible.
     */
    private boolean                     windowVisibleFlag = false;
    
    /**
     * This flag and the next three, together with windowVisibleFlag, are the five conditions that
     * changeAdviewState and refreshAd need to be all true.
     */
    private boolean                     windowFocusFlag = true;
    
    private boolean                     adViewVisibleFlag = true;
    
    boolean                             activityStateFlag = true;
    
    /**
     * Set only by isReadyLoadAd, once the config has been loaded.
     */
    private boolean                     getInfoFinishedFlag = false;
    
    /**
     * Owned by startRemoveTimer and cancelTimer; each new timer cancels the old one, so at most
     * one is pending.
     */
    Timer timer;
    
    /**
     * Static, so one switch serves every layout; initLayout reads it to choose the starting
     * visibility.
     */
    private static boolean          allADEnable = true;
    
    /**
     * Created lazily in pushSubView and reused for later ads, moving from its old container each
     * time.
     */
    Button closeButton = null;
    
    /**
     * Built on the first sized close button and reused after that.
     */
    RelativeLayout.LayoutParams closeButtonParams = null;
    
    RelativeLayout closeContainer = null;
    
    private RelativeLayout.LayoutParams closeContainerParams = null;
    
    private boolean adEnabled = true; 
    
    public boolean                      downloadIsShowDialog = false;
    
    /**
     * pushSubView adds a close button only when this is non-null.
     */
    BitmapDrawable          closeButtonDrawable;
    
    public boolean                      isOtherSizes = true;
    
    /**
     * Mirrors the close button's visibility; the touch handler ignores taps on a hidden button.
     */
    private boolean                     closeButtonShown = true;
    
    /**
     * Format for the XML attribute namespace; the constructor fills in the placeholder before
     * reading each attribute.
     */
    private String namespaceFormat = "http://www.%s.com";
    
    /**
     * The view shown by the previous pushSubView; its animation is cleared before the next
     * slide-out starts.
     */
    ViewGroup lastSubView = null;
    
    /**
     * True while a 3D rotate transition runs; resetTransitioning sets it back to false.
     */
    boolean                             transitioning = false;
    
    /**
     * Registered in initLayout on API 14 and later and unregistered in clearThread;
     * lifecycleApplication keeps the Application it was registered on.
     */
    private ActivityLifecycleListener   lifecycleListener;
    
    private Application                 lifecycleApplication;
    
    /**
     * Use inflater or reflection or xml style , Must be in Activity , String appId
     */
    public AdsmogoLayout(Context context, AttributeSet attrs) {
        // Each attribute is read first as a resource reference and, when that gives 0, as a
        // literal string. An inflated layout must sit in an Activity: otherwise the cast below
        // throws and initialization is skipped after logging.
        super(context, attrs);
        
        // Both finals must be set before initLayout runs, because it schedules the
        // LayoutInitializer on the scheduler.
        handler = new Handler();
        
        scheduler = new TaskScheduler();
        
        int appIdRes = attrs.getAttributeResourceValue(String.format(namespaceFormat, "adsmogo"), "appid", 0);
        String mogoAppId;
        if(appIdRes == 0) {
            mogoAppId = attrs.getAttributeValue((String.format(namespaceFormat, "adsmogo")), "appid");
        } else {
            mogoAppId = getResources().getString(appIdRes);
        }
        // A missing app id is only logged; initialization still goes ahead with it.
        if(TextUtils.isEmpty(mogoAppId)) {
            L.e("AdsMOGO SDK", "You forget input appId for xml type!!");
        }
        
        int adSizeRes = attrs.getAttributeResourceValue(String.format(namespaceFormat, "adsmogo"), "adsize", 0);
        String adSizeStr;
        int adSize = 0;
        
        if(adSizeRes == 0) {
            adSizeStr = attrs.getAttributeValue((String.format(namespaceFormat, "adsmogo")), "adsize");
        } else {
            adSizeStr = getResources().getString(adSizeRes);
        }
        
        boolean isRefresh = attrs.getAttributeBooleanValue(String.format(namespaceFormat, "adsmogo"), "manualRefresh", false);
        
        // Maps the four known size names to codes 0 to 3 in the order they are tested; a missing
        // or unknown name keeps 0.
        if(!TextUtils.isEmpty(adSizeStr)) {
            if(adSizeStr.equals("AdsMoGoBanner")) {
                adSize = 0;
            } else if(adSizeStr.equals("AdsMoGoMediumBanner")) {
                adSize = 1;
            } else if(adSizeStr.equals("AdsMoGoLargerBanner")) {
                adSize = 2;
            } else if(adSizeStr.equals("AdsmogoAutomaticScreen")) {
                adSize = 3;
            }
        }
        
        try{
            initLayoutWithDefaults((Activity)context, mogoAppId, 
                    2, false, adSize, isRefresh);
        } catch(ClassCastException e) {
            L.e("AdsMOGO SDK", "Use inflater Must be in Activity",e);
        } catch(Exception e) {
            L.e("AdsMOGO SDK", "init error", e);
        }
    }

    /**
     * Default banner: size 0 with automatic refresh.
     */
    public AdsmogoLayout(Activity activity, String mogoAppId) {
        super(activity);
        handler = new Handler();
        scheduler = new TaskScheduler();
    
        initLayoutWithDefaults(activity, mogoAppId, 2, false, 0, false);
    }
    
    public AdsmogoLayout(Activity activity, String mogoAppId, int adSize) {
        super(activity);
        handler = new Handler();
        scheduler = new TaskScheduler();
        
        initLayoutWithDefaults(activity, mogoAppId, 2, false, adSize, false);
    }
    
    public AdsmogoLayout(Activity activity, String mogoAppId, int adSize, boolean isRefresh) {
        super(activity);
        handler = new Handler();
        scheduler = new TaskScheduler();
        
        initLayoutWithDefaults(activity, mogoAppId, 2, false, adSize, isRefresh);
    }
    
    /**
     * After normal initialization the layout adds itself to the activity's content as a
     * wrap-content overlay whose gravity comes from position; a position not in the list leaves
     * gravity at its default.
     */
    public AdsmogoLayout(Activity activity, String mogoAppId, AdsmogoLayoutPosition position, int adSize, boolean isRefresh) {
        super(activity);
        handler = new Handler();
        scheduler = new TaskScheduler();
        
        initLayoutWithDefaults(activity, mogoAppId, 2, false, adSize, isRefresh);
        // activityReference is set inside initLayout, so it is null here only if initialization
        // stopped before that point.
        Activity tempActivity =   activityReference == null ? null : activityReference.get();
        if(tempActivity == null) {
            L.d("AdsMOGO SDK", "addContentView failure error: activity is null");
        } else {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if(position == AdsmogoLayoutPosition.LEFT_TOP) {
                params.gravity = Gravity.LEFT | Gravity.TOP;
            } else if(position == AdsmogoLayoutPosition.CENTER_TOP) {
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            } else if(position == AdsmogoLayoutPosition.RIGHT_TOP) {
                params.gravity = Gravity.RIGHT | Gravity.TOP;
            } else if(position == AdsmogoLayoutPosition.LEFT_MIDDLE) {
                params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            } else if(position == AdsmogoLayoutPosition.CENTER_MIDDLE) {
                params.gravity = Gravity.CENTER;
            } else if(position == AdsmogoLayoutPosition.RIGHT_MIDDLE) {
                params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            } else if(position == AdsmogoLayoutPosition.LEFT_BOTTOM) {
                params.gravity = Gravity.LEFT | Gravity.BOTTOM;
            } else if(position == AdsmogoLayoutPosition.CENTER_BOTTOM) {
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            } else if(position == AdsmogoLayoutPosition.RIGHT_BOTTOM) {
                params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
            }
            
            tempActivity.addContentView(this, params);
        }
    }
    
    public AdsmogoLayout(Activity activity, String mogoAppId, boolean isRefresh){
        super(activity);
        handler = new Handler();
        scheduler = new TaskScheduler();
        
        initLayoutWithDefaults(activity, mogoAppId, 2, false, 0, isRefresh);
    }
    
    /**
     * Custom-size constructor: it skips the defaults and passes ad type 16, the given width and
     * height and the caller's close-button choice straight to initLayout.
     */
    public AdsmogoLayout(Activity activity, String mogoAppId, int width, int height, boolean isShowCloseButton) {
        super(activity);
        handler = new Handler();
        scheduler = new TaskScheduler();
        
        initLayout(activity, mogoAppId, 16, false, width, height, isShowCloseButton, 0, false);
    }
    
    /**
     * create animation view 
     * 
     * @param container view to animate
     * @param position  transition type
     * @param isNext    next view or back view;
     * @return
     */
    private Animation createTransitionAnimation(ViewGroup container, int position, boolean isNext) {

        // Builds a fresh AdapterHelper on each call and passes it the activity from the weak
        // reference, the transition code and the direction.
        AdapterHelper helper = new AdapterHelper();
        Animation translate = helper.createAnimation(position, container, activityReference.get(), isNext);
        
        return translate;
    }
    
    /**
     * Every constructor except the custom-size one ends here. It calls initLayout with ad type 2,
     * not splash, width and height 0 and the close button on; only adSize and isRefresh are passed
     * through.
     */
    private void initLayoutWithDefaults(Activity activity, String appId, int adType, 
                                        boolean isSplash, int adSize, boolean isRefresh) {
        initLayout(activity, appId, 2, false, 0, 0, true, adSize, isRefresh);
    }
    
    /**
     * The weak references are filled in before LayoutInitializer is scheduled, so they are in
     * place whenever that task runs.
     */
    private void initLayout(Activity activity, String appId, int adType, 
                            boolean isSplash, int width, int height, boolean isShowCloseButton, int adSize, boolean isRefresh) {
        // The layout starts hidden when the global switch is off.
        if(isAllADEnable()) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
        
        L.d_developer
            ("AdsMOGO SDK", 
                    "Welcome to use Mogo SDK 1.5.7\n" +
                     "Your appId is " + appId + "\n" +
                     " adtype is " + adType );
        L.d("AdsMOGO SDK", "Internal version number :331");
        
        // registerActivityLifecycleCallbacks exists only from API 14, so older devices get no
        // lifecycle listener and lifecycleListener stays null.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // listener for activity state
            lifecycleListener = new ActivityLifecycleListener(this);
            lifecycleApplication = activity.getApplication();
            lifecycleApplication.registerActivityLifecycleCallbacks(lifecycleListener);
        }
        
        adsMogoLayoutReference = new WeakReference<AdsmogoLayout>(this);
        
        superViewReference = new WeakReference<RelativeLayout>(this);
        
        activityReference = new WeakReference<Activity>(activity);

            scheduler.schedule(new LayoutInitializer(this, this, activity, appId, adType,
                    isSplash, width, height, isShowCloseButton, adSize, isRefresh),
                    0,
                    TimeUnit.SECONDS);
            
            Intent command = new Intent(activity, UpdateService.class);
            Intent command_countservice = new Intent(activity, CountService.class);
            
            // cpaServiceState becomes "0" only when both UpdateService and CountService resolve
            // from the package manager; if either one is missing it becomes "1".
            ResolveInfo resolveInfo = activity.getPackageManager().resolveService(command, 0);
            
            ResolveInfo resolveInfo_countservice = activity.getPackageManager().resolveService(command_countservice, 0);
            
            if (resolveInfo == null || resolveInfo_countservice == null) {
                
                AdsmogoUtil.cpaServiceState = "1"; //cpaService is not configured
                L.e("AdsMOGO SDK", "cpaService  is not configured");
                
            } else {
                
                AdsmogoUtil.cpaServiceState = "0"; //cpaService is configured
                L.e("AdsMOGO SDK", "cpaService  is  configured");
            }
            
            AdsmogoUtilTool.checkBaiduSdkVersion(activity);
    }
    
    // Cancels any pending timer and schedules a new one for the given view.
    static void startRemoveTimer(AdsmogoLayout layout, ViewGroup group) {
        // HideTask runs after 820 ms on the Timer's own thread; because of the cancel, a second
        // call within that time replaces the first task instead of adding a second one.
        layout.cancelTimer();
        layout.timer = new Timer();
        layout.timer.schedule(new HideTask(layout, group), 820L);
    }
    
    /**
     * Clears the transitioning flag; the result is always false.
     */
    static boolean resetTransitioning(AdsmogoLayout layout, boolean transitioning) {
        layout.transitioning = false;
        return false;
    }
    
    /**
     * Does nothing once the activity has been collected.
     */
    static void loadInstalledApps(AdsmogoLayout layout) {
        Context context = layout.activityReference.get();
        if(context != null) {
            RepeatCheck.getInstalledApps(context);
        }
    }
    
    /**
     * Rush clean cache data
     */
    public static void clear() {
        
        // Static and process-wide: it clears the shared config table, the crash handler instance
        // and the cache, which affects every layout.
        L.d_developer("AdsMOGO SDK", "cache Is Cleaning");
        
        if(AdsmogoConfigCenter.configTable != null && !AdsmogoConfigCenter.configTable.isEmpty()) {
    
            AdsmogoConfigCenter.configTable.clear();
        }
        
        AdsmogoCrashHandler.clearInstance();
        
        AdsmogoCacheManager.clearCache();
    }
    
    /**
     * Central gate, run after every flag change. Example: with focus, window and view visible,
     * config loaded, activity active and the core stopped in automatic mode, a ShakeListener is
     * posted. Manual mode with cycleTime 60000 posts nothing and waits for refreshAd, but manual
     * mode with cycleTime 20000 still posts. If any flag is false, a running core is stopped.
     */
    final void changeAdviewState(){
        L.d("AdsMOGO SDK", "AdsmogoLayout changeAdviewState");
        L.d("AdsMOGO SDK", "windowFocusChangedFlag>" + windowFocusFlag + "<windowVisibilityFlag>" + windowVisibleFlag + "<activityStateFlag>" + activityStateFlag + "<adViewVisibilityFlag>" +
                adViewVisibleFlag + "<getInfoFinishFlag>" + getInfoFinishedFlag + "<adsMogoCore>" + adsMogoCore);
        if(adsMogoCore != null){
            L.d("AdsMOGO SDK", "AdsmogoLayout isStop " + adsMogoCore.isStop);
        }
        if(windowFocusFlag && windowVisibleFlag && adViewVisibleFlag && getInfoFinishedFlag && activityStateFlag){
            // A new cycle starts only when nothing is running, so repeated flag events while the
            // core runs post nothing.
            if(adsMogoCore == null || (adsMogoCore != null && adsMogoCore.isStop)) {
                try {
                    if(configCenter != null && (!configCenter.isManualRefresh() || configCenter.adsMogoConfigDataList.getCurConfigData().getExtra().cycleTime < 30000)) {
                        L.i("AdsMOGO SDK", "Banner is not ManualRefresh mode ！");
                        handler.post(new ShakeListener(this));
                    } else {
                        L.i("AdsMOGO SDK", "Banner is ManualRefresh mode ！");
                    }
                } catch(Exception e) {
                    // Any exception while reading the config falls back to posting a request, as
                    // in automatic mode.
                    handler.post(new ShakeListener(this));
                }
            }
        } else {
            if(adsMogoCore != null) {
                adsMogoCore.stop();
            }
        }
    }

    final void cancelTimer() {
        
        if(timer != null) {
            timer.cancel();
            timer = null;
        }
    }
    
    public static boolean isAllADEnable() {
        return allADEnable;
    }

    /**
     * Changes only the stored switch; existing layouts keep their current visibility.
     */
    public static void setAllADEnable(boolean allADEnable) {
        AdsmogoLayout.allADEnable = allADEnable;
    }
     
    /**
     * Reloads the configuration by scheduling a ConfigLoadTask with no delay on this layout's
     * scheduler.
     */
    public final void thirtyMinutesRefresh() {
        L.d("AdsMOGO SDK", "banner thirtyMinutesRefresh");
            scheduler.schedule(new ConfigLoadTask(this),
                    0,
                    TimeUnit.SECONDS);
    }
    
    /**
     * Shows sub as the current ad, with viewToClear as the outgoing ad. position is compared with
     * the core's current network type, and width and height size the new view and guide the
     * close-button layout. It changes the view tree, so it must run on the UI thread.
     */
    public final void pushSubView(ViewGroup viewToClear, final ViewGroup sub, int position, int width, int height) {
        // If the layout has been collected, the whole call does nothing.
        final RelativeLayout viewGroupHandler = superViewReference.get();
        if(viewGroupHandler != null) {
            subView = sub;
            
            boolean needPush = true;
            int childCount = viewGroupHandler.getChildCount();
            // Walks backwards so that removing a child does not shift the indices still to be
            // visited. Every child except sub and viewToClear is removed, and finding sub already
            // present means it is not added again.
            for(int i=childCount-1;i>=0;i--) {
                View v = viewGroupHandler.getChildAt(i);
                if(sub == v) {
                    needPush = false;
                } else if(viewToClear == null || viewToClear != v) {
                    viewGroupHandler.removeView(v);
                }
            }
            
            // Transition code from the current config; 0 means no transition.
            int orientation = ((AdsmogoLayout)viewGroupHandler).configCenter.adsMogoConfigDataList.getCurConfigData().getExtra().transition;
            // Code 8 picks a random transition: nextInt() % 9 + 1 gives 1 to 9, and values above 7
            // are shifted up by one, so the result is 1 to 7, 9 or 10 and never 8. Example: a draw
            // of 8 becomes 9, and a draw of 9 becomes 10.
            if(orientation == 8) {
                orientation = Math.abs(new Random().nextInt()) % 9 + 1;
                if(orientation > 7) {
                    orientation += 1;
                }
            }
            
            // When the incoming ad is of network type 35 and the core's current type is also 35,
            // the transition is turned off.
            if(adsMogoCore != null && adsMogoCore.getCurrentNetworkType() == position && position == 35) {
                orientation = 0;
            }
            
            // With no transition the outgoing view is removed at once; otherwise it is not removed
            // here and is handed to the animation listeners below.
            if(orientation == 0) {   //none
                removeView(viewToClear);
            } else {
                // Lets a NativeWebView ad prepare for the transition, whether it is sub itself or
                // sub's first NativeWebView child; the same lookup is repeated for onShown and
                // startTransition below.
                if(sub instanceof NativeWebView) {
                    NativeWebView nativeWebView = (NativeWebView) sub;
                    nativeWebView.bridge.prepareTransition(nativeWebView, orientation, getTransitionType());
                } else {
                    int count = sub.getChildCount();
                    for(int i=0;i<count;i++) {
                        View v = sub.getChildAt(i);
                        if(v instanceof NativeWebView) {
                            NativeWebView nativeWebView = (NativeWebView) v;
                            nativeWebView.bridge.prepareTransition(nativeWebView, orientation, getTransitionType());
                            break;
                        }
                        
                    }
                }
            }
            
            if(needPush) {
                // Index 0 puts the new view beneath the outgoing view and any close container, so
                // the old ad stays drawn on top until it is animated away or removed.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                layoutParams.addRule(CENTER_IN_PARENT, LayoutParams.FILL_PARENT);
                try{
                    // first detach the content, if is not null
                    ViewParent viewParent = sub.getParent();
                    if(viewParent != null) {
                        ((ViewGroup)viewParent).removeView(sub);
                    }
                    // last to add the content
                    viewGroupHandler.addView(sub, 0, layoutParams);
                
                } catch(Exception e) {
                    L.e("AdsMOGO SDK", "adsmogolayout pushSubView err: " + e);
                }
            }
            
            if(orientation != 0) {
                // Codes 1, 2, 9 and 10 rotate the whole layout in 3D as one animation, so one
                // listener pair is enough and viewToClear goes to ProgressHider. The other codes
                // animate the outgoing and incoming views separately.
                if(orientation == 1 || orientation == 2 || 
                        orientation == 9 || 
                        orientation == 10) { // 3d rotate            
                    AdsmogoLayout adsMogoLayout = ((AdsmogoLayout)viewGroupHandler);
                    Animation animationView = adsMogoLayout.createTransitionAnimation(viewGroupHandler, orientation, true/*isCommingAnimation*/);
                    viewGroupHandler.clearAnimation();
                    ((Rotate3dAnimation)animationView).setListener(new ProgressHider(this, viewToClear));
                    // fillAfter keeps the final rotated frame after the animation ends, instead of
                    // snapping back.
                    animationView.setAnimationListener(new AnimationCallback(this, null));
                    ((Rotate3dAnimation)animationView).setFillAfter(true);
                    
                    // Set before startAnimation so the flag is on for the whole animation;
                    // resetTransitioning clears it.
                    transitioning = true;
                    viewGroupHandler.startAnimation(animationView);
                } else {
                    if(viewToClear != null) {   //该处的viewToClear在没有内容时为null
                        AdsmogoLayout adsMogoLayout = ((AdsmogoLayout)viewGroupHandler);
                        Animation animationView = adsMogoLayout.createTransitionAnimation
                            (viewToClear, orientation, false/*isCommingAnimation*/);
                        // Clears any animation lastSubView is still running before the outgoing
                        // view starts its exit animation.
                        lastSubView.clearAnimation();
                        viewToClear.startAnimation(animationView);
                    }
                    if(sub != null) {
                        AdsmogoLayout adsMogoLayout = ((AdsmogoLayout)viewGroupHandler);
                        Animation animationView = adsMogoLayout.createTransitionAnimation(sub, orientation, true/*isCommingAnimation*/);
                        // The incoming animation's AnimationCallback receives viewToClear, so the
                        // outgoing view is handled from the incoming view's listener.
                        animationView.setAnimationListener(new AnimationCallback(this, viewToClear));
                        sub.clearAnimation();
                        sub.startAnimation(animationView);
                    }
                }
            }
            
            L.d("AdsMOGO SDK", "Added subview");
            
            //latest
            Extra extra = configCenter.adsMogoConfigDataList.getCurConfigData().getExtra();
            
            // The close button is added only when closeAdOn is 1, the ad type is 2 or 16, and
            // the layout was made with its close button (kept as rotate_DEFINED_AD).
            if(configCenter.isRotate_DEFINED_AD() && (extra.closeAdOn == 1 && configCenter.getAdType() == 2
                || extra.closeAdOn == 1 && configCenter.getAdType() == 16)) {
                try {
                    Activity curActivity = activityReference.get();
                    // Needs a live activity and a loaded close-button drawable; without them this
                    // ad gets no close button.
                    if(curActivity != null && closeButtonDrawable != null && sub != null && viewGroupHandler != null) {
                    
                        // 判断广告实际大小
                        int adSubViewWidth = width;
                        int adSubViewHeight = height;
                        
                        // The size falls back from the passed size to the laid-out size and then
                        // to the measured size, taking the first that is over 100 wide and over 20
                        // high. Example: if 0 by 0 is passed and sub is laid out at 320 by 50, the
                        // result is 320 by 50.
                        if(!(adSubViewWidth > 100 && adSubViewHeight > 20)) {
                            adSubViewWidth = sub.getWidth();
                            adSubViewHeight = sub.getHeight();
                            
                            if(!(adSubViewWidth > 100 && adSubViewHeight > 20)) {
                                adSubViewWidth = sub.getMeasuredWidth();
                                adSubViewHeight = sub.getMeasuredHeight();
                            }
                        }
                        
                        boolean isWrap = false; //控制宽度使用的变量
                        
                        // 添加关闭按钮
                        if(adSubViewWidth > 100 && adSubViewHeight > 20) {
                            // With a known size the container matches the ad exactly and is
                            // centered over it, so a button aligned to the container's right edge
                            // sits on the ad's top-right corner.
                            closeContainerParams = null;
                            closeContainerParams = new RelativeLayout.LayoutParams(adSubViewWidth, adSubViewHeight);
                            closeContainerParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                            isWrap = true;
                        } else {
                            // Without a usable size the ad gets id 10001, so that the full-width
                            // container can align its right edge to the ad, and a
                            // CloseButtonLayout builds the button instead.
                            sub.setId(10001);
                            closeContainerParams = null;
                            closeContainerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            closeContainerParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                            closeContainerParams.addRule(RelativeLayout.ALIGN_RIGHT, 10001);
                            isWrap = false;
                        }
                        
                        // Detaches the shared button from the previous container before a new one
                        // is built, because a view can have only one parent.
                        if(closeContainer != null) {
                            if(closeButton != null) {
                                    closeContainer.removeView(closeButton);
                            }
                        }
                        
                        if(isWrap) {
                            closeContainer = null;
                            closeContainer = new RelativeLayout(curActivity);
                            if(closeButtonParams == null) {
                                // The button is 18 dp square, converted with the screen density:
                                // at density 2.0 that is 36 by 36 px.
                                if(configCenter.getAdType() == 2) {
                                    closeButtonParams = new RelativeLayout.LayoutParams((int)(18.0 * AdsmogoScreenCalc.getDensity(curActivity)), (int)(18.0 * AdsmogoScreenCalc.getDensity(curActivity)));
                                    closeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                                    closeButtonParams.setMargins(0, 0, 0, 0);
                                } else if(configCenter.getAdType() == 16) {
                                    closeButtonParams = new RelativeLayout.LayoutParams((int)(18.0 * AdsmogoScreenCalc.getDensity(curActivity)), (int)(18.0 * AdsmogoScreenCalc.getDensity(curActivity)));
                                    closeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                                    closeButtonParams.setMargins(0, 0, 0, 0);
                                }
                            }
                            // The first ad creates the button from closeButtonDrawable; later ads
                            // reuse it after emptying any parent it still has.
                            if(closeButton == null) {
                                closeButton = null;
                                closeButton = new Button(curActivity);
                                closeButton.setBackgroundDrawable(closeButtonDrawable);
                            } else {
                                ViewParent parent = closeButton.getParent();
                                if(parent != null) {
                                    ((RelativeLayout)parent).removeAllViews();
                                }
                            }
                                closeContainer.addView(closeButton, closeButtonParams);
                        } else {
                            closeContainer = null;
                            closeContainer = new CloseButtonLayout(this, curActivity, sub, viewGroupHandler, curActivity);
                        }
                        // The container is added last so it lies on top of the ad, and showing the
                        // button also sets closeButtonShown.
                        viewGroupHandler.addView(closeContainer, closeContainerParams);
                        setCloseButtonVisibility(View.VISIBLE);
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
            // Remembered for the next call, which clears its animation before starting a
            // slide-out.
            lastSubView = sub;
            
            // Tells the ad's web bridge that it is now displayed.
            if(sub instanceof NativeWebView) {
                NativeWebView nativeWebView = (NativeWebView) sub;
                nativeWebView.bridge.onShown();
            } else {
                int count = sub.getChildCount();
                for(int i=0;i<count;i++) {
                    View v = sub.getChildAt(i);
                    if(v instanceof NativeWebView) {
                        NativeWebView nativeWebView = (NativeWebView) v;
                        nativeWebView.bridge.onShown();
                        break;
                    }
                    
                }
            }
            
            
            //移除不需要的subCiew
            if(adsMogoCore != null && sub != null) {
                // Runs on its own thread, and is started only while a core exists.
                new ViewRemoverThread(this, sub).start();
            }
            
            // Starts the web bridge's side of the transition after the view animations have been
            // set up, using the same transition code.
            if(orientation != 0) {//none
                if(sub instanceof NativeWebView) {
                    NativeWebView nativeWebView = (NativeWebView) sub;
                    nativeWebView.bridge.startTransition(nativeWebView , orientation, getTransitionType());
                } else {
                    int count = sub.getChildCount();
                    for(int i=0;i<count;i++) {
                        View v = sub.getChildAt(i);
                        if(v instanceof NativeWebView) {
                            NativeWebView nativeWebView = (NativeWebView) v;
                            nativeWebView.bridge.startTransition(nativeWebView, orientation, getTransitionType());
                            break;
                        }
                        
                    }
                }
            }
        }
    }
    
    @Override
    public void addMogoView(ViewGroup mogoView, RelativeLayout.LayoutParams relativeLayoutParams) {
        // Index 0 keeps added ad views beneath the close container and any views added later.
        addView(mogoView, 0, relativeLayoutParams);
        return;
    }

    /**
     * Maps transitionResult: 3 picks 0 or 1 at random, 2 becomes 1, and any other value is
     * returned unchanged. Example: 2 gives 1, and 5 gives 5.
     */
    final public int getTransitionType() {
        int transitionRealType = configCenter.adsMogoConfigDataList.getCurConfigData().getExtra().transitionResult;
        
        if(transitionRealType == 3) {

            transitionRealType = Math.abs(new Random().nextInt()) % 2;
        } else if(transitionRealType == 2) {

            transitionRealType = 1;
        }
        return transitionRealType;
    }
    
    public final void notifyCloseDialog() {
        if(listener != null) {
          listener.onCloseMogoDialog();
        }
    }
    
    /**
     * Teardown for when the host is finished with the layout: it cancels scheduled tasks and shuts
     * the scheduler down, releases the core, unregisters the lifecycle listener and clears the
     * cache. The handler, the timer and the child views are left as they are.
     */
    public void clearThread() {
        L.d("AdsMOGO SDK", "Thread Is Cleaning");
        
        if(scheduler != null) {
            scheduler.cancelAll();
            scheduler.shutdown();
        }
        
        if(adsMogoCore != null) {
            // Pending requests are cancelled before release, and the field is nulled so that
            // changeAdviewState sees no core.
            adsMogoCore.cancelRequests();
            adsMogoCore.release();
            adsMogoCore = null;
        }
        
        // The callbacks outlive the activity; left registered they would touch a collected one.
        if(lifecycleListener != null) {
            lifecycleApplication.unregisterActivityLifecycleCallbacks(lifecycleListener);
            lifecycleListener = null;
        }
        
        // Called on the class, not on this layout instance.
        AdsmogoCacheManager.clearCache();
    }
    
    public final AdsmogoListener getAdsmogoListener() {
        
        return listener;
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
    public boolean getDownloadIsShowDialog() {
        
        return downloadIsShowDialog;
    }
    
    @Override
    public Handler getHandler() {
        
        return handler;
    }
    
    @Override
    public boolean getIsOtherSizes() {
        
        return isOtherSizes;
    }
    
    @Override
    public TaskScheduler getScheduler() {
        
        return scheduler;
    }
    
    public boolean isADEnable() {
        return adEnabled;
    }

    /**
     * True only while both the layout and its activity are still referenced and the activity is
     * not finishing; any exception counts as false.
     */
    @Override
    public boolean isGetinfoRefresh() {
        
        boolean isGetInfoRefresh = false;
        try {
            if(adsMogoLayoutReference != null && adsMogoLayoutReference.get() != null
               && activityReference != null && activityReference.get() != null 
               && !activityReference.get().isFinishing()) {
                isGetInfoRefresh = true;
            }
        } catch (Exception e) {}
        return isGetInfoRefresh;
    }

    /**
     * Marks the config as loaded, notifies the listener through onInitFinish and then runs the
     * gate, which may post a ShakeListener straight away. Because isFirstGetInfo is static, the
     * AdRequestTask is scheduled once per process, not once per layout.
     */
    @Override
    public void isReadyLoadAd() {
        L.d_developer("AdsMOGO SDK", "getInfo finish");
        if(isFirstGetInfo) {        //第一次进入的时候
            isFirstGetInfo  =   false;
            scheduler.schedule(new AdRequestTask(this),
                    0,
                    TimeUnit.SECONDS);
        }
        
        getInfoFinishedFlag = true;
        
        if(listener != null) {
            listener.onInitFinish();
        }
        
        changeAdviewState();
    }

    @Override
    public void isSplashNotGetInfo() {
    }
    
    /**
     * On each press down, checks whether the press lands on the close button. A hit closes the ad
     * and returns without notifying the core; any other press goes to onLayoutTouched. The event
     * is never taken here, since the superclass result is always returned.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(ev.getAction() == MotionEvent.ACTION_DOWN) {
            if(adsMogoLayoutReference != null) {
                AdsmogoLayout adsMogoLayout = null;
                Extra extra = null;
                try {
                    adsMogoLayout = adsMogoLayoutReference.get();
                    if(adsMogoLayout != null) {
                        extra = adsMogoLayout.configCenter.adsMogoConfigDataList.getCurConfigData().getExtra();
                    }
                } catch(Exception e) {
                    
                }
                if(extra != null && adsMogoLayout != null
                   && extra.closeAdOn == 1 && closeButtonShown && closeButton != null) {
                    Rect closeButtonRect = new Rect();
                    closeButton.getGlobalVisibleRect(closeButtonRect);
                    Rect adsMogoLayoutRect = new Rect();
                    adsMogoLayout.getGlobalVisibleRect(adsMogoLayoutRect);
                    // The button's screen rectangle is shifted into this layout's coordinates to
                    // match the event's x and y, which are relative to this view. Example: a
                    // button at screen left 700 in a layout at screen left 20 gives left 680.
                    float top = closeButtonRect.top - adsMogoLayoutRect.top;
                    float bottom = closeButtonRect.bottom - adsMogoLayoutRect.top;
                    float left = closeButtonRect.left - adsMogoLayoutRect.left;
                    float right = closeButtonRect.right - adsMogoLayoutRect.left;
                    // curTop holds x and curLeft holds y; x is tested against left and right, and
                    // y against top and bottom.
                    float curTop = ev.getX();
                    float curLeft = ev.getY();
                    if(curLeft >= top && curLeft <= bottom
                       && curTop >= left && curTop <= right) {
                        // If the listener returns true it handles the close itself; otherwise the
                        // layout is hidden.
                        boolean isAutoClosed = false;
                        if(listener != null) {
                            isAutoClosed = listener.onCloseAd();
                        }
                        if(!isAutoClosed) {
                            adsMogoLayout.setVisibility(View.GONE);
                        }
                        
                        // Reports the close to the shown ad's web bridge, together with whether
                        // the listener took it over.
                        if(subView instanceof NativeWebView) {
                            NativeWebView nativeWebView = (NativeWebView) subView;
                            nativeWebView.bridge.onClosed(isAutoClosed);
                        } else {
                            int count = subView.getChildCount();
                            for(int i=0;i<count;i++) {
                                View v = subView.getChildAt(i);
                                if(v instanceof NativeWebView) {
                                    NativeWebView nativeWebView = (NativeWebView) v;
                                    nativeWebView.bridge.onClosed(isAutoClosed);
                                    break;
                                }
                                
                            }
                        }
                        return super.onInterceptTouchEvent(ev);
                    }
                }
                
            }
            if(adsMogoCore != null) {
                adsMogoCore.onLayoutTouched();
            }
        }
        
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Fires for changes to this view or its ancestors, including setVisibility on this layout, so
     * hiding it through setADEnable also stops the core.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        L.d("AdsMOGO SDK", "layout onVisibilityChanged");
        if(visibility == View.VISIBLE){
            adViewVisibleFlag = true;
        } else {
            adViewVisibleFlag = false;
        }
        
        changeAdviewState();
        
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Losing focus, for example to a dialog, stops the core; regaining focus can start a new
        // request.
        windowFocusFlag = hasWindowFocus;
        L.d("AdsMOGO SDK", "layout onWindowFocusChanged");
        changeAdviewState();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // When the window goes invisible, windowVisibleFlag is cleared and the gate stops the
        // core.
        L.d("AdsMOGO SDK", "layout onWindowVisibilityChanged");
        if(visibility == View.VISIBLE){
            windowVisibleFlag = true;
        }else{
            windowVisibleFlag = false;
        }
        
        changeAdviewState();
    }
    
    /**
     * Manual refresh works only after the config has loaded, in manual mode with cycleTime of at
     * least 30000, with the core stopped and all five gate flags true; every other case only logs.
     * Example: manual mode with cycleTime 20000 is refused here, because changeAdviewState already
     * refreshes on its own in that case.
     */
    public void refreshAd() {
        try {
            if(!getInfoFinishedFlag) {
                L.e("AdsMOGO SDK", "getInfoFinishFlag is false,call refreshAd fail");
            } else if(configCenter != null && configCenter.isManualRefresh() &&
                    configCenter.adsMogoConfigDataList.getCurConfigData().getExtra().cycleTime >= 30000) {
                if(adsMogoCore != null && !adsMogoCore.isStop) {
                    L.e("AdsMOGO SDK", "Banner is requesting, call refreshAd fail");
                } else {
                    if(windowFocusFlag && windowVisibleFlag && adViewVisibleFlag && activityStateFlag && getInfoFinishedFlag) {
                        handler.post(new ShakeListener(this));
                        L.i("AdsMOGO SDK", "Banner call refreshAd success");
                    } else {
                        L.e("AdsMOGO SDK", "windowFocusChangedFlag:" + windowFocusFlag + ",activityStateFlag:" + activityStateFlag + ",windowVisibilityFlag:" + windowVisibleFlag + ",adViewVisibilityFlag:" + adViewVisibleFlag + ",getInfoFinishFlag:" + getInfoFinishedFlag + ", call refreshAd fail");
                    }
                }
            } else {
                L.e("AdsMOGO SDK", "Banner is not ManualRefresh mode,call refreshAd fail");
            }
        } catch(Exception e) {
            L.e("AdsMOGO SDK", "Banner refreshAd Exception:" + e.getMessage());
        }
    }
    
    /**
     * The stored flag is read only by isADEnable; the visible effect comes through setVisibility
     * and onVisibilityChanged.
     */
    public void setADEnable(boolean adEnabled) {
        this.adEnabled = adEnabled;
        if(adEnabled){
         setVisibility(View.VISIBLE);
        }else {
         setVisibility(View.GONE);
        }
    }
    
    /**
     * The core takes this listener only if it has none yet, so a listener already set on the core
     * is not replaced.
     */
    public void setAdsmogoListener(AdsmogoListener listener) {
        
        this.listener = listener;
        
        if(adsMogoCore != null && adsMogoCore.getAdsmogoListener() == null) {
            
            adsMogoCore.setAdsmogoListener(listener);
        }
    }

    /**
     * Does nothing before the first close button exists, so closeButtonShown keeps its previous
     * value until then.
     */
    @Override
    public void setCloseButtonVisibility(int visibility) {
        
        if(closeButton != null) {
            closeButton.setVisibility(visibility);
            if(visibility == View.VISIBLE) {
                closeButtonShown = true;
            } else {
                closeButtonShown = false;
            }
        }
    }
    
    /**
     * Clears any running animation, such as a fill-after 3D rotation, before applying the new
     * visibility.
     */
    @Override
    public void setVisibility(int visibility) {
        L.d("AdsMOGO SDK", "adsmogoLayout setVisibility" + visibility);
        clearAnimation();
        super.setVisibility(visibility);
    }

}
