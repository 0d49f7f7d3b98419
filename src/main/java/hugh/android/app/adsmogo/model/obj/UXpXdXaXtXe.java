package hugh.android.app.adsmogo.model.obj;

/**
 * A newer version of the app, as the update check's answer gives it (pk, vnu, des, url, vna, dt,
 * ut) plus the app's own name. util.AdsmogoAppUpdateRemind fills it; its handler shows it in the
 * dialog or hands it to the AdsmogoUpdateListener.
 */
public class UXpXdXaXtXe {
	public String packageName;
	public int versionCode;
	public String description;
	public String download_url;
	public String version;
	public String date;
	// 两次自动检查之间的小时数
	public int ut;
	public String appName;
}
