package hugh.android.app.adsmogo.natives.statistics;

import java.util.List;

/**
 * Counting data for one ad network result, queued or sent by AdsCountSender. Setters keep the list
 * references as given.
 */
public class AdsCount {
	private String adid;
	private String appid;
	private String adsize;
	private String nid;
	private String name;
	private int nwid;
	private int adn;
	private int type;
	private int adr;
	/**
	 * When non-null, AdsCountSender uses this domain instead of a random one from
	 * AdsmogoRequestDomain.
	 */
	private String thirdDomain; // 如果为空，选择随机映射域名
	/**
	 * ShowCountThread sends one GET to each URL here; null skips them all.
	 */
	private List<String> impList; // impression 统计地址列表
	private List<String> clickList; // click 统计地址列表
	/**
	 * Added to the batched post only when non-null and non-empty.
	 */
	private List<String> ads;

	public String getAdid() {
		return adid;
	}

	public int getAdn() {
		return adn;
	}

	public int getAdr() {
		return adr;
	}

	public List<String> getAds() {
		return ads;
	}

	public String getAdsize() {
		return adsize;
	}

	public String getAppid() {
		return appid;
	}

	public List<String> getClickList() {
		return clickList;
	}

	public List<String> getImpList() {
		return impList;
	}

	public String getName() {
		return name;
	}

	public String getNid() {
		return nid;
	}

	public int getNwid() {
		return nwid;
	}

	public String getThirdDomain() {
		return thirdDomain;
	}

	public int getType() {
		return type;
	}

	public void setAdid(String adid) {
		this.adid = adid;
	}

	public void setAdn(int adn) {
		this.adn = adn;
	}

	public void setAdr(int adr) {
		this.adr = adr;
	}

	public void setAds(List<String> ads) {
		this.ads = ads;
	}

	public void setAdsize(String size) {
		this.adsize = size;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public void setClickList(List<String> clickList) {
		this.clickList = clickList;
	}

	public void setImpList(List<String> impList) {
		this.impList = impList;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}

	public void setNwid(int nwid) {
		this.nwid = nwid;
	}

	public void setThirdDomain(String thirdDomain) {
		this.thirdDomain = thirdDomain;
	}

	public void setType(int type) {
		this.type = type;
	}
}
