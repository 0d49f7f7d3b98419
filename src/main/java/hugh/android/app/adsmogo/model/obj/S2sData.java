package hugh.android.app.adsmogo.model.obj;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The ad of the mogo server-to-server answer (the XML MogoADJson), as the s2s adapters parse it:
 * its status, content (ad_url or ad_html, or a video in ad_res), click action (la_type), size
 * (wh, "width,height"), report URLs and the mediated networks. It travels to the in-app browser
 * as the "s2s" extra, so it is Serializable; SX2XsXEXnXtXiXty is the same entity.
 */
public class S2sData implements Serializable {
	private static final long serialVersionUID = 1L;
	private int status;
	private int promptInstall;
	private String ad_url;
	private String ad_html;
	private String title;
	private String desc;
	private String logo_h;
	private String logo_l;
	private String confirm;
	private String cancel;
	private String clk;
	private String clktype;
	private int la_type;
	private int la_type2;
	private String wh;
	private int rm;
	private String rmHtml;
	private String sid;
	private String adid;
	private int adSize;
	private int ach;
	private String durl;
	private String iurl;
	private String rurl;
	private String pkg;
	private int type;
	private int videoType;
	private int videoClosable;
	private String videoClkUrl;
	private String videoExt;
	private String videoUrl;
	private String ssid;
	private String lat;
	private String pn;
	private String appIcon;
	private String app_desc;
	private String imgUrl;
	private String adt;
	private String ade;
	private String link;
	private String cc;
	private ArrayList<String> imp_url;
	private ArrayList<String> clk_url;
	private ArrayList<String> mogo_adjs_url;
	private List<String> appImage;
	private boolean downloadExtension;
	/** The networks the server mediates, as rations (not sent along with the ad). */
	private transient ArrayList<Ration> networks;

	public int getStatus() { return status; }
	public void setStatus(int status) { this.status = status; }
	public int getPromptInstall() { return promptInstall; }
	public void setPromptInstall(int promptInstall) { this.promptInstall = promptInstall; }
	public String getAd_url() { return ad_url; }
	public void setAd_url(String ad_url) { this.ad_url = ad_url; }
	public String getAd_html() { return ad_html; }
	public void setAd_html(String ad_html) { this.ad_html = ad_html; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getDesc() { return desc; }
	public void setDesc(String desc) { this.desc = desc; }
	public String getLogo_h() { return logo_h; }
	public void setLogo_h(String logo_h) { this.logo_h = logo_h; }
	public String getLogo_l() { return logo_l; }
	public void setLogo_l(String logo_l) { this.logo_l = logo_l; }
	public String getConfirm() { return confirm; }
	public void setConfirm(String confirm) { this.confirm = confirm; }
	public String getCancel() { return cancel; }
	public void setCancel(String cancel) { this.cancel = cancel; }
	public String getClk() { return clk; }
	public void setClk(String clk) { this.clk = clk; }
	public String getClktype() { return clktype; }
	public void setClktype(String clktype) { this.clktype = clktype; }
	public int getLa_type() { return la_type; }
	public void setLa_type(int la_type) { this.la_type = la_type; }
	public int getLa_type2() { return la_type2; }
	public void setLa_type2(int la_type2) { this.la_type2 = la_type2; }
	public String getWh() { return wh; }
	public void setWh(String wh) { this.wh = wh; }
	public int getRm() { return rm; }
	public void setRm(int rm) { this.rm = rm; }
	public String getRmHtml() { return rmHtml; }
	public void setRmHtml(String rmHtml) { this.rmHtml = rmHtml; }
	public String getSid() { return sid; }
	public void setSid(String sid) { this.sid = sid; }
	public String getAdid() { return adid; }
	public void setAdid(String adid) { this.adid = adid; }
	public int getAdSize() { return adSize; }
	public void setAdSize(int adSize) { this.adSize = adSize; }
	public int getAch() { return ach; }
	public void setAch(int ach) { this.ach = ach; }
	public String getDurl() { return durl; }
	public void setDurl(String durl) { this.durl = durl; }
	public String getIurl() { return iurl; }
	public void setIurl(String iurl) { this.iurl = iurl; }
	public String getRurl() { return rurl; }
	public void setRurl(String rurl) { this.rurl = rurl; }
	public String getPkg() { return pkg; }
	public void setPkg(String pkg) { this.pkg = pkg; }
	public int getType() { return type; }
	public void setType(int type) { this.type = type; }
	public int getVideoType() { return videoType; }
	public void setVideoType(int videoType) { this.videoType = videoType; }
	public int getVideoClosable() { return videoClosable; }
	public void setVideoClosable(int videoClosable) { this.videoClosable = videoClosable; }
	public String getVideoClkUrl() { return videoClkUrl; }
	public void setVideoClkUrl(String videoClkUrl) { this.videoClkUrl = videoClkUrl; }
	public String getVideoExt() { return videoExt; }
	public void setVideoExt(String videoExt) { this.videoExt = videoExt; }
	public String getVideoUrl() { return videoUrl; }
	public void setVideoUrl(String videoUrl) { this.videoUrl = videoUrl; }
	public String getSsid() { return ssid; }
	public void setSsid(String ssid) { this.ssid = ssid; }
	public String getLat() { return lat; }
	public void setLat(String lat) { this.lat = lat; }
	public String getPn() { return pn; }
	public void setPn(String pn) { this.pn = pn; }
	public String getAppIcon() { return appIcon; }
	public void setAppIcon(String appIcon) { this.appIcon = appIcon; }
	public String getApp_desc() { return app_desc; }
	public void setApp_desc(String app_desc) { this.app_desc = app_desc; }
	public String getImgUrl() { return imgUrl; }
	public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
	public String getAdt() { return adt; }
	public void setAdt(String adt) { this.adt = adt; }
	public String getAde() { return ade; }
	public void setAde(String ade) { this.ade = ade; }
	public String getLink() { return link; }
	public void setLink(String link) { this.link = link; }
	public String getCc() { return cc; }
	public void setCc(String cc) { this.cc = cc; }
	public ArrayList<String> getImp_url() { return imp_url; }
	public void setImp_url(ArrayList<String> imp_url) { this.imp_url = imp_url; }
	public ArrayList<String> getClk_url() { return clk_url; }
	public void setClk_url(ArrayList<String> clk_url) { this.clk_url = clk_url; }
	public ArrayList<String> getMogo_adjs_url() { return mogo_adjs_url; }
	public void setMogo_adjs_url(ArrayList<String> mogo_adjs_url) { this.mogo_adjs_url = mogo_adjs_url; }
	public List<String> getAppImage() { return appImage; }
	public void setAppImage(List<String> appImage) { this.appImage = appImage; }
	/** A "cc" ad opens a click only inside its margins (getCc: "left,top,right,below" in dp). */
	public boolean isCc() { return cc != null && cc.length() > 0; }
	public boolean isDownloadExtension() { return downloadExtension; }
	public void setDownloadExtension(boolean downloadExtension) { this.downloadExtension = downloadExtension; }
	public ArrayList<Ration> getNetworks() { return networks; }
	public void setNetworks(ArrayList<Ration> networks) { this.networks = networks; }
}
