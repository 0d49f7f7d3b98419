/*
 * Callback fired by the network check once the network becomes available.
 */
package hugh.android.app.adsmogo.natives.network;

public interface NetworkListener {
	public void onNetworkAvailable();
}
