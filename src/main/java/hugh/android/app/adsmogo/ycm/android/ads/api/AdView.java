package hugh.android.app.adsmogo.ycm.android.ads.api;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import hugh.android.app.adsmogo.ycm.android.ads.common.AdManager;
import hugh.android.app.adsmogo.ycm.android.ads.controller.AdBannerController;
import hugh.android.app.adsmogo.ycm.android.ads.util.LogUtil;

/**
 * Banner ad view that can be placed in the application's layout. It wraps an
 * AdBannerController and forwards its events to an AdBannerListener.
 */
public class AdView extends LinearLayout {

    private AdBannerController mController;
    AdBannerListener mBannerListener;

    /**
     * Remembers whether the view was VISIBLE before the window was hidden; it starts as GONE so
     * the first window show does not force the view visible.
     */
    private int mOriginVisibility = GONE;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without attrs, init never runs and mController stays null; the null checks below then
        // turn every call into a no-op.
        loadAdAttributes(context, attrs);
    }

    private void loadAdAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Attributes are read without a namespace; a missing adspace_id gives a null keyCode.
            String keyCode = attrs.getAttributeValue(null, "adspace_id");
            boolean autoStart = attrs.getAttributeBooleanValue(null, "autoStart", false);
            boolean isLoggable = attrs.getAttributeBooleanValue(null, "log", false);

            init(context, keyCode, autoStart, isLoggable);
        }
    }

    /**
     * @param activity
     * @param keyCode the ad space id
     * @param autoStart whether to call start immediately
     * @param isLoggable whether logging is enabled
     */
    public AdView(Activity activity, String keyCode, boolean autoStart, boolean isLoggable) {
        super(activity);
        init(activity, keyCode, autoStart, isLoggable);
    }

    private void init(Context context, String keyCode, boolean autoStart, boolean isLoggable) {
        mController = new AdBannerController(context, keyCode, this);
        initListener();

        // This sets a global log mode, so the last AdView created decides logging for all of them.
        AdManager.setLogMode(isLoggable);

        // The listener is set before start so no early event is lost.
        if (autoStart) {
            start();
        }
    }

    private void initListener() {
        mController.setAdBannerControllerListener(new BannerForwarder(
                AdView.this));
    }

    /**
     * It will start the requesting logic according to ad settings.
     */
    public void start() {
        if (mController != null) {
            mController.start();
        }
    }

    /**
     * It will stop the requesting logic according to ad settings.
     */
    public void stop() {
        if (mController != null) {
            mController.stop();
        }
    }

    /**
     * Called when you removing this view from the view hierarchy.
     */
    @Override
    protected void onDetachedFromWindow() {
        // Requesting stops when the view leaves the hierarchy; start must be called again if it is
        // reattached.
        LogUtil.addLog("AdView stop");
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // The view is shown again and resumed only if it was visible before the window was hidden.
        if (visibility == VISIBLE) {
            if (mOriginVisibility == VISIBLE) {
                setVisibility(VISIBLE);

                resume();
            }
        } else if (visibility == GONE) {
            // A view that was already hidden keeps its own visibility and is not paused.
            if (getVisibility() != VISIBLE) {
                mOriginVisibility = getVisibility();
            } else {
                mOriginVisibility = VISIBLE;
                // The view is made INVISIBLE while the window is GONE; VISIBLE is restored on the
                // next window show.
                setVisibility(INVISIBLE);

                parse();
            }
        }
        // The super call comes after the view's visibility has been changed.
        super.onWindowVisibilityChanged(visibility);
    }

    /**
     * It will stop the receiving logic according to ad settings.
     */
    public void parse() {
        if (mController != null) {
            mController.visibileParse();
        }
    }

    /**
     * It will resume the receiving logic according to ad settings.
     */
    public void resume() {
        if (mController != null) {
            mController.visibileResume();
        }
    }

    /**
     * Set ad listener to receive arrived banners
     */
    public void setAdBannerListener(AdBannerListener bannerListener) {
        mBannerListener = bannerListener;
    }

    /**
     * Set reference size of your app design in order to ensure that the
     * position and size of your ad are the same on different phones
     * 
     * @param width Reference width
     * @param height Reference height
     */
    public void setAdReferenceSize(int width, int height) {
        // Non-positive sizes are ignored, so the previous reference size stays in effect.
        if (width > 0 && height > 0) {
            if (mController != null) {
                mController.setAdReferenceSize(width, height);
            }
        }
    }

    /**
     * Change ad refresh time
     * 
     * @param second refresh time in seconds
     */
    public void setAdRefreshTime(int second) {
        if (mController != null) {
            mController.setRefreshTime(second);
        }
    }
}
