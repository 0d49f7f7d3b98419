/*
 * Holds one parsed ad configuration: the extra settings, the rations list, the script URLs and a
 * description. The constructor makes extra and rations non-null so that a new instance can be read
 * right away. The setters may still replace them with null.
 */
package hugh.android.app.adsmogo.controller.adsmogoconfigsource;

import hugh.android.app.adsmogo.model.obj.Extra;
import hugh.android.app.adsmogo.model.obj.Ration;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告及应用程序的后台配置数据类。
 * 
 * 存储从广告后台获取的广告及应用程序配置数据。
 * @ClassName: hugh.android.app.adsmogo.controller.adsmogoconfigsource.AdsmogoConfigData 
 */
public class AdsmogoConfigData {
	
	private Extra extra = null;
	private ArrayList<Ration> rations = null; 
	/**
	 * Unlike extra and rations, this stays null until setJsUrls is called.
	 */
	private List<String> jsUrls = null;
	
	private String description = "";
	
	public final ArrayList<Ration> getRations() {
		return rations;
	}
	
	public AdsmogoConfigData() {
		extra = new Extra();
		rations = new ArrayList<Ration>();
	}
	
	public final void setExtra(Extra extra) {
		this.extra = extra;
	}
	
	public final void setDescription(String description) {
		this.description = description;
	}
	
	public final void setRations(ArrayList<Ration> rations) {
		this.rations = rations;
	}
	
	/**
	 * 设置js url列表。
	 * @param jsUrls
	 */
	public final void setJsUrls(List<String> jsUrls) {
		this.jsUrls = jsUrls;
	}

	public final String getDescription() {
		return description;
	}

	/**
	 * 获取js url列表。
	 * @return
	 */
	public final List<String> getJsUrls() {
		return jsUrls;
	}

	/**
	 * 获取附加配置数据。
	 * @return
	 */
	public Extra getExtra(){
		return extra;
	}

	/**
	 * 获取打开链接时优先使用的浏览器包名列表（配置的br，逗号分隔），没有时为空列表。
	 * @return
	 */
	public final List<String> getUrlList() {
		// Splits br on commas, trims each part and drops blank parts, so " a, ,b" gives [a, b]. A
		// new list is returned on each call.
		List<String> packages = new ArrayList<String>();
		if (extra != null && extra.br != null) {
			for (String name : extra.br.split(",")) {
				if (name.trim().length() > 0) {
					packages.add(name.trim());
				}
			}
		}
		return packages;
	}
}
