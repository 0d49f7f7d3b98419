/*
 * Callback contract for an ad click and for attaching the ad into a ViewGroup.
 */
package hugh.android.app.adsmogo.natives.adapters;

import android.view.ViewGroup;

public interface AdsmogoNativeAdapterListener {
	public void onClickAd();
	public void onAttachAdView(ViewGroup viewGroup);
}
