/*
 * Data object for one ad. The parsers in AdsmogoInformationFlow fill it through protected setters,
 * and app code reads it through the public getters.
 */
package hugh.android.app.adsmogo.informationflow;

import android.app.Activity;

import java.util.ArrayList;

public class InformationFlow {

	/**
	 * ad_type：1 图片广告（src、hdsrc），2 文字广告（text、icon），6 HTML 广告（snippet），
	 * 7 GIF 动画（src、hdsrc），9 自定义广告（content）
	 */

	private String adid;
	/**
	 * Decides which group of fields the parsers fill, among src/hdsrc, text/icon, snippet and
	 * content. The other groups stay null.
	 */
	private int ad_type;
	/**
	 * False for an entry from a list fetched without isGetAd, which holds only adid and ad_count.
	 * getAd then loads that entry with AdInfoLoader, which sets the flag to true.
	 */
	private boolean isgetAd;

	/**
	 * Comes from the list reply's ad_count field, or from the list size once AdInfoLoader fills
	 * the entry.
	 */
	private int ad_count;
	private String clickurl;
	/**
	 * Null when the reply's clk_track array is missing or unreadable. The same rule applies to
	 * imp_track.
	 */
	private ArrayList<String> clk_track;
	private ArrayList<String> imp_track;

	/**
	 * Taken from the reply's "w" field, and height from "h".
	 */
	private int width;
	private int height;

	private String src;
	private String hdsrc;
	private String text;
	private String icon;
	private String snippet;
	private String content;

	public int getAd_count() {
		return ad_count;
	}

	public int getAd_type() {
		return ad_type;
	}

	public String getAdid() {
		return adid;
	}

	public String getClickurl() {
		return clickurl;
	}

	public ArrayList<String> getClk_track() {
		return clk_track;
	}


	public String getContent() {
		return content;
	}

	public String getHdsrc() {
		return hdsrc;
	}

	public int getHeight() {
		return height;
	}

	public String getIcon() {
		return icon;
	}

	public ArrayList<String> getImp_track() {
		return imp_track;
	}

	public String getSnippet() {
		return snippet;
	}

	public String getSrc() {
		return src;
	}


	public String getText() {
		return text;
	}


	public int getWidth() {
		return width;
	}

	/**
	 * Both arguments are ignored. Only code in this package and subclasses can create instances.
	 */
	protected InformationFlow(Activity activity, String appId) {
	}

	protected void setAd_count(int ad_count) {
		this.ad_count = ad_count;
	}

	protected void setAd_type(int ad_type) {
		this.ad_type = ad_type;
	}

	protected void setAdid(String adid) {
		this.adid = adid;
	}

	protected void setClickurl(String clickurl) {
		this.clickurl = clickurl;
	}

	protected void setClk_track(ArrayList<String> clk_track) {
		this.clk_track = clk_track;
	}

	protected void setContent(String content) {
		this.content = content;
	}

	protected void setHdsrc(String hdsrc) {
		this.hdsrc = hdsrc;
	}

	protected void setHeight(int height) {
		this.height = height;
	}

	protected void setIcon(String icon) {
		this.icon = icon;
	}

	protected void setImp_track(ArrayList<String> imp_track) {
		this.imp_track = imp_track;
	}

	protected boolean isIsgetAd() {
		return isgetAd;
	}

	protected void setIsgetAd(boolean isgetAd) {
		this.isgetAd = isgetAd;
	}

	protected void setSnippet(String snippet) {
		this.snippet = snippet;
	}

	protected void setSrc(String src) {
		this.src = src;
	}

	protected void setText(String text) {
		this.text = text;
	}

	protected void setWidth(int width) {
		this.width = width;
	}

}
