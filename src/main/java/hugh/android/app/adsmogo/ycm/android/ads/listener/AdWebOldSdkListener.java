package hugh.android.app.adsmogo.ycm.android.ads.listener;

/**
 * What an ad page asks of the SDK through the page bridge (JavascriptInterface); each ad format
 * serves it for its own view. Calls arrive on the bridge's thread.
 */
public interface AdWebOldSdkListener {
	public void actevt(String data);

	public void adClick(String clickurl);

	public void addbookmark(String data);

	public void addcalendar(String data);

	public void addpicture(String data);

	public void closesensor();

	public void closeweb(String data);

	public void endblow();

	public void loadsdkinfo(String data);

	public void openbysystem(String url);

	public void opensensor();

	public void openvideo(String data);

	public void openweb(String data);

	public void setShareContent(String data);

	public void share(String data);

	public void startblow();

	public void supports();
}
