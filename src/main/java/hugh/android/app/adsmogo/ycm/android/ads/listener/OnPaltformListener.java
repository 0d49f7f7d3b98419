/*
 * Callback contract that receives a platform number and answers with a boolean.
 */
package hugh.android.app.adsmogo.ycm.android.ads.listener;

public abstract interface OnPaltformListener {

	public abstract boolean OnPaltformSelected(int platform);
}
