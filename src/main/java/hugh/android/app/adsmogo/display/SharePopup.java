/*
 * Bottom-sheet share chooser shown over an activity: a dimmed full-screen mask lies under a panel
 * holding a row of share apps and a cancel bar. The constructor builds the view tree once, adding
 * an entry for each of the browser, messaging and email packages the package manager finds, or a
 * no-apps message. showWithAnimation records the share target and slides the panel in while
 * ShowAnimationListener fades the mask. dismissWithAnimation slides the panel out, and
 * DismissAnimationListener dismisses the window when that ends.
 */
package hugh.android.app.adsmogo.display;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hugh.android.app.adsmogo.util.AdsmogoScreenCalc;
import hugh.android.app.adsmogo.util.GetUserInfo;
import hugh.android.app.adsmogo.util.L;

import java.util.Vector;

public final class SharePopup extends PopupWindow {
	
	/**
	 * Host activity, used as the context of every view built here and for package manager lookups.
	 */
	Activity activity;
	
	/**
	 * Tags "1", "2" and "3" of the share entries actually added, matching their icon ids; an empty
	 * vector after building selects the no-apps message.
	 */
	private Vector<String> shareApps;
	
	/**
	 * Passed to every AdsmogoScreenCalc.convertToScreenPixels call when sizing views.
	 */
	private double density;
	
	/**
	 * Set on each showWithAnimation call before the window appears.
	 */
	String shareTarget;
	
	/**
	 * Transparent root returned as the content view; it holds the mask beneath the panel.
	 */
	private RelativeLayout rootLayout;
	
	/**
	 * Dark translucent full-screen layer (alpha 160 of 255); package-visible because
	 * ShowAnimationListener reveals and fades it.
	 */
	RelativeLayout maskLayout;
	
	/**
	 * Holds the app row and the cancel bar; this is the view the show and dismiss animations move.
	 */
	private RelativeLayout panelLayout;
	
	/**
	 * Language from GetUserInfo; "zh" in any letter case picks Chinese labels, while anything
	 * else, or null, picks English.
	 */
	private String language;
	
	// optional listener notified when the cancel button is tapped
	View.OnClickListener cancelClickListener;

	/**
	 * Field order matters: density, language and shareApps must be set before buildLayout, which
	 * reads the first two and fills the third.
	 */
	public SharePopup(Activity activity) {
		super(activity);
		this.activity = activity;
		density=AdsmogoScreenCalc.getDensity(activity);
		language=GetUserInfo.getLanguage();
		shareApps = new Vector<String>();
		this.setContentView(buildLayout());
		// The window covers its parent so the mask can dim the whole screen; focusable lets it
		// take key events.
		this.setWidth(LayoutParams.FILL_PARENT);
		this.setHeight(LayoutParams.FILL_PARENT);
		this.setFocusable(true);
        //透明的背景
		this.setBackgroundDrawable(new ColorDrawable(0x00000000));  
	}
	
	/**
	 * Builds a filled rounded rectangle, with roundSize used as raw pixels. The eight radii are
	 * x/y pairs for top-left, top-right, bottom-right and bottom-left, so "full" rounds every
	 * corner, "left" only bottom-left, and any other type only bottom-right. Both calls here pass
	 * ("full", 8, 240, 255, 255, 255): nearly opaque white with 8-pixel corners.
	 */
	private static ShapeDrawable createRoundedBackground(String type, int roundSize, final int alpha_, final int R, final int G, final int B) {
        float[] roundedRadius = new float[] {roundSize, roundSize, roundSize, roundSize, roundSize, roundSize, roundSize, roundSize};
        float[] roundedRadius_left = new float[] {0, 0, 0, 0, 0, 0, roundSize, roundSize};
        float[] roundedRadius_right = new float[] {0, 0, 0, 0, roundSize, roundSize, 0, 0};
        RoundRectShape roundRectShape = type.equals("full") ? new RoundRectShape(roundedRadius, null, null)
                    : (type.equals("left") ? new RoundRectShape(roundedRadius_left, null, null)
                    : new RoundRectShape(roundedRadius_right, null, null));
        ShapeDrawable continerBack = new ShapeDrawable(roundRectShape);
        continerBack.getPaint().setARGB(alpha_, R, G, B);
        continerBack.getPaint().setStyle(Paint.Style.FILL);
        return continerBack;
    }
	
	/**
	 * Builds one share entry: a 56 x 56 icon centered above its name, with 10 units of side
	 * padding. The icon takes the passed id so the name's BELOW rule can find it; each entry is
	 * its own RelativeLayout, so ids need only be unique within it. Icon touches go to an
	 * AppItemTouchListener holding this popup and the icon.
	 */
	private View createAppItem(int id, Drawable drawable, String name) {
		int placePadding = AdsmogoScreenCalc.convertToScreenPixels(10, density);
		int appIconWidth = AdsmogoScreenCalc.convertToScreenPixels(56, density);
		RelativeLayout appItemLayout = new RelativeLayout(activity);
    	appItemLayout.setPadding(placePadding, 0, placePadding, 0);
    	
    	ImageView appImage = new ImageView(activity);
    	appImage.setImageDrawable(drawable);
    	appImage.setId(id);
    	
    	final TextView appName = new TextView(activity);
    	appName.setText(name);
    	appName.setTextColor(Color.BLACK);
    	appName.setTextSize(14);
    	appName.setPadding(0, 0, 0, placePadding);
    	
    	RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(appIconWidth, appIconWidth);
    	layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    	appItemLayout.addView(appImage, layoutParams);
    	
    	RelativeLayout.LayoutParams appNameParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    	appNameParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    	appNameParams.addRule(RelativeLayout.BELOW, id);
    	appItemLayout.addView(appName, appNameParams);
    	
    	appImage.setOnTouchListener(new AppItemTouchListener(this, drawable));
    	
    	return appItemLayout;
	}
	
	/**
	 * Builds the view tree: rootLayout holds the full-size mask with panelLayout on top. Inside
	 * the panel, leftPanel (the app row) is pinned above rightPanel (the cancel bar), which sits
	 * at the bottom. It is called once, from the constructor, and fills shareApps as a side
	 * effect.
	 */
	private ViewGroup buildLayout() {
		int margin = AdsmogoScreenCalc.convertToScreenPixels(8, density);
		int appLayoutMargin = AdsmogoScreenCalc.convertToScreenPixels(6, density);
		int placePadding = AdsmogoScreenCalc.convertToScreenPixels(10, density);
		int appLayoutPadding = AdsmogoScreenCalc.convertToScreenPixels(20, density);
		
		rootLayout = new RelativeLayout(activity);
		rootLayout.setBackgroundColor(Color.argb(0, 0, 0, 0));
		maskLayout = new RelativeLayout(activity);
		maskLayout.setBackgroundColor(Color.argb(160, 10, 10, 10));
		
		panelLayout = new RelativeLayout(activity);
    	panelLayout.setPadding(margin, margin, margin, margin);
    	
    	LinearLayout leftPanel = new LinearLayout(activity);
    	leftPanel.setOrientation(LinearLayout.VERTICAL);
    	leftPanel.setBackgroundDrawable(createRoundedBackground("full", 8, 240, 255, 255, 255));
		
		LinearLayout appLayout = new LinearLayout(activity);
		appLayout.setId(1000);
		LinearLayout.LayoutParams appLayoutParams=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		appLayout.setOrientation(LinearLayout.HORIZONTAL);
		appLayout.setPadding(0, appLayoutPadding, 0, appLayoutPadding);
	    	
		// Browser entry. Only this block catches any Exception, and only it adds a divider after
		// its icon: a 2 x 40 light gray line centered in a 10 x 56 slot, with 6 units of margin on
		// each side.
		try {
			// If the package is absent, this lookup throws before any view is added, so the entry,
			// its divider and its tag are all skipped.
			ApplicationInfo googlePlusAppInfo = activity.getPackageManager().getApplicationInfo("com.android.browser", 128);
			appLayout.addView(createAppItem(1, activity.getPackageManager().getApplicationIcon(googlePlusAppInfo), activity.getPackageManager().getApplicationLabel(googlePlusAppInfo).toString()), appLayoutParams);
			RelativeLayout tempLayout = new RelativeLayout(activity);
			
			View view=new View(activity);
			view.setBackgroundColor(Color.rgb(219, 219, 219));
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(AdsmogoScreenCalc.convertToScreenPixels(2, density), AdsmogoScreenCalc.convertToScreenPixels(40, density));
	    	layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
	    	tempLayout.addView(view,layoutParams);
	    	
			LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(AdsmogoScreenCalc.convertToScreenPixels(10, density), AdsmogoScreenCalc.convertToScreenPixels(56, density));
			linearLayoutParams.setMargins(appLayoutMargin, 0, appLayoutMargin, 0);
			appLayout.addView(tempLayout, linearLayoutParams);
	    	shareApps.add("1");
		} catch (Exception e) {
			L.i("AdsMOGO SDK", "sharePopup e:" + e.getMessage());
		}
		try {
			// Messaging entry, with id and tag 2; it follows the same skip-on-missing rule but has
			// no divider.
			ApplicationInfo googlePlusAppInfo = activity.getPackageManager().getApplicationInfo("com.android.mms", 128);
			appLayout.addView(createAppItem(2, activity.getPackageManager().getApplicationIcon(googlePlusAppInfo), activity.getPackageManager().getApplicationLabel(googlePlusAppInfo).toString()), appLayoutParams);
	    	shareApps.add("2");
		} catch (PackageManager.NameNotFoundException e) {
			L.i("AdsMOGO SDK", "sharePopup e:" + e.getMessage());
		}
		try {
			// Email entry, with id and tag 3.
			ApplicationInfo googlePlusAppInfo = activity.getPackageManager().getApplicationInfo("com.android.email", 128);
			appLayout.addView(createAppItem(3, activity.getPackageManager().getApplicationIcon(googlePlusAppInfo), activity.getPackageManager().getApplicationLabel(googlePlusAppInfo).toString()), appLayoutParams);
	    	shareApps.add("3");
		} catch (PackageManager.NameNotFoundException e) {
			L.i("AdsMOGO SDK", "sharePopup e:" + e.getMessage());
		}
		
		// When no entry was found, the row centers a single message instead, in Chinese when the
		// language is zh.
		if (shareApps != null && shareApps.size() == 0) {
			TextView appTitle = new TextView(activity);
			if (language != null && language.equalsIgnoreCase("zh")) {
				appTitle.setText("没有可以分享的APP");
			} else {
				appTitle.setText("No share of APP");
			}
			appTitle.setTextColor(Color.BLACK);
			appTitle.setTextSize(16);
			appTitle.setPadding(0, placePadding, 0, placePadding);
			appLayout.setGravity(Gravity.CENTER);
			appLayout.addView(appTitle);
		}
		leftPanel.addView(appLayout, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
    	
    	RelativeLayout.LayoutParams leftPanelParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    	// Id 1001 is only given to rightPanel further down; RelativeLayout resolves the rule at
    	// layout time, so the forward reference works and the row ends just above the cancel bar.
    	leftPanelParams.addRule(RelativeLayout.ABOVE, 1001);
    	
    	LinearLayout rightPanel = new LinearLayout(activity);
    	rightPanel.setId(1001);
    	rightPanel.setPadding(margin, placePadding, margin, placePadding);
    	rightPanel.setGravity(Gravity.CENTER);
    	rightPanel.setBackgroundDrawable(createRoundedBackground("full", 8, 240, 255, 255, 255));
    	
    	TextView cancelBtn = new TextView(activity);
    	if (language != null && language.equalsIgnoreCase("zh")) {
    		cancelBtn.setText("取消");
    	} else {
    		cancelBtn.setText("Cancel");
    	}
    	cancelBtn.setTextSize(18);
    	cancelBtn.setTextColor(Color.rgb(0, 122, 255));
    	
    	// The listener sits on the whole bar rather than the label, so the full bar is the tap
    	// target; it recolors cancelBtn and hit-tests against the bar.
    	rightPanel.setOnTouchListener(new CancelTouchListener(this, cancelBtn, rightPanel));
    	
    	rightPanel.addView(cancelBtn, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    	
    	RelativeLayout.LayoutParams rightPanelParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    	// Pinned to the bottom, with 8 units of margin above and below.
    	rightPanelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    	rightPanelParams.setMargins(0, margin, 0, margin);
    			
    	panelLayout.addView(leftPanel, leftPanelParams);
    	panelLayout.addView(rightPanel, rightPanelParams);
    	
    	RelativeLayout.LayoutParams maskLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
    	// The mask is added before the panel so the panel draws on top of it.
    	rootLayout.addView(maskLayout, maskLayoutParams);
    	RelativeLayout.LayoutParams rootLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
    	rootLayout.addView(panelLayout, rootLayoutParams);
		return rootLayout;
	}
	
	/**
	 * Exit animation: the mask fades out and the panel slides down by 35% of its own height (type
	 * 1 is Animation.RELATIVE_TO_SELF), both over 200 ms. Only the panel's animation has
	 * DismissAnimationListener, so the window is dismissed when the slide ends.
	 */
	public final void dismissWithAnimation() {
		if (maskLayout != null) {
	        View localView = maskLayout;
	        AlphaAnimation localAlphaAnimation = new AlphaAnimation(1.0F, 0.0F); 
	        AnimationSet localAnimationSet = new AnimationSet(true);
	        localAnimationSet.addAnimation(localAlphaAnimation);
	        localAnimationSet.setDuration(200);
	        localView.startAnimation(localAnimationSet);
        }
		if (panelLayout != null) {
	        View localView = this.panelLayout;
	        DismissAnimationListener listener = new DismissAnimationListener(this);
	        TranslateAnimation localTranslateAnimation = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 0.0F, 1, 0.35F);
	        localTranslateAnimation.setInterpolator(new AccelerateInterpolator());
	        localTranslateAnimation.setAnimationListener(listener);
	        localTranslateAnimation.setDuration(200);
	        localView.startAnimation(localTranslateAnimation);
        }
	}
	
	/**
	 * Shows the window at the bottom center of the window holding mParentView, then animates the
	 * panel in over 180 ms. It rises from 30% of the parent's height lower (type 2 is
	 * Animation.RELATIVE_TO_PARENT) into place while fading from 0 to 1. The mask is set GONE
	 * first and is revealed by ShowAnimationListener when the panel animation starts.
	 */
	public final void showWithAnimation(final View mParentView, String shareTarget) {
		this.shareTarget = shareTarget;
		this.showAtLocation(mParentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		if (panelLayout != null) {
			if (maskLayout != null) {
				maskLayout.setVisibility(View.GONE);
			}
	        View panel = panelLayout;
	        ShowAnimationListener listener = new ShowAnimationListener(this);
	        TranslateAnimation panelAnim = new TranslateAnimation(1, 0.0F, 1, 0.0F, 2, 0.3F, 1, 0.0F);
	        panelAnim.setInterpolator(new DecelerateInterpolator());
	        AlphaAnimation maskAnim = new AlphaAnimation(0.0F, 1.0F);
	        maskAnim.setInterpolator(new DecelerateInterpolator());
	        panelAnim.setAnimationListener(listener);
	        AnimationSet localAnimationSet = new AnimationSet(true);
	        localAnimationSet.addAnimation(panelAnim);
	        localAnimationSet.addAnimation(maskAnim);
	        // Set on the AnimationSet, the 180 ms duration applies to both child animations.
	        localAnimationSet.setDuration(180);
	        panel.startAnimation(localAnimationSet);
        }
	}
}
