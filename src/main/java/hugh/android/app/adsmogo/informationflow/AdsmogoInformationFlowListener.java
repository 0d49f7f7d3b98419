/*
 * Callbacks: onSuccess and onError report the ad list, while onADSuccess and onADError report a
 * single ad.
 */
package hugh.android.app.adsmogo.informationflow;

public interface AdsmogoInformationFlowListener {

	void onError();

	void onSuccess();

	void onADError();

	void onADSuccess(InformationFlow info);
}
