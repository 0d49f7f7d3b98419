/*
 * Holds two public boolean flags, isSendShow and isSendClick, both initially true.
 */
package hugh.android.app.adsmogo.natives.adapters;

public class AdsmogoNativeAdapterCountListeneParent {

	public boolean isSendShow = true;
	public boolean isSendClick = true;
}
