/*
 * Contract between an ad entry object and the config and loading code. It exposes the activity
 * through a weak reference, the config center, a Handler and a TaskScheduler. It also has
 * callbacks such as isReadyLoadAd and hooks for adding the ad view and setting close-button
 * visibility.
 */
package hugh.android.app.adsmogo.itl;

import android.app.Activity;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import hugh.android.app.adsmogo.controller.adsmogoconfigsource.AdsmogoConfigCenter;
import hugh.android.app.adsmogo.util.TaskScheduler;

import java.lang.ref.WeakReference;

public abstract interface AdsmogoConfigInterface {
	public abstract WeakReference<Activity> getActivityReference();
	public abstract AdsmogoConfigCenter getAdsmogoConfigCenter();
	public abstract Handler getHandler();
	public abstract TaskScheduler getScheduler();
	public abstract boolean isGetinfoRefresh();
	public abstract void isReadyLoadAd();
	public abstract void isSplashNotGetInfo();
	public abstract boolean getIsOtherSizes();
	/**
	 * adds the mogo view
	 * @param view
	 * @param params
	 */
	public abstract void addMogoView(ViewGroup view, RelativeLayout.LayoutParams params);
	public abstract void setCloseButtonVisibility(int visibility);
	/**
	 * if show begin confirm dialog
	 */
	public abstract boolean getDownloadIsShowDialog();
}
