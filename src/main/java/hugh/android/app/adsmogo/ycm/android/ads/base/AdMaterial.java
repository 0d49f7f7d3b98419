/*
 * Serializable holder for one ad material: paths, URLs, type, layout, size and HTML text, all
 * stored as strings with no parsing, plus two flags.
 */
package hugh.android.app.adsmogo.ycm.android.ads.base;

import java.io.Serializable;

public class AdMaterial implements Serializable{

	private String cPath;
	private String cTargetUrl;
	private String cUrl;
	private String cType;
	/**
	 * Width and height are text, so a caller needing pixels must parse them and handle null.
	 */
	private String cWidth;
	private String cLayout;
	private String cHeight;
	private String cHtmlData;
	/**
	 * The defaults differ: isMraid starts false, while isTrans starts true and stays so unless
	 * setTrans(false) is called.
	 */
	private boolean isMraid=false;
	private boolean isTrans=true;
	
	public String getcPath() {
		return cPath;
	}
	public String getcTargetUrl() {
		return cTargetUrl;
	}
	public String getcUrl() {
		return cUrl;
	}
	public String getcType() {
		return cType;
	}
	public String getcWidth() {
		return cWidth;
	}
	public String getcLayout() {
		return cLayout;
	}
	public String getcHeight() {
		return cHeight;
	}
	
	public String getcHtmlData() {
		
		return cHtmlData;
	}
	public boolean isMraid() {
		return isMraid;
	}
	public boolean isTrans() {
		return isTrans;
	}
	/**
	 * The setter is named setIsMraid while the getter is isMraid; the trans pair is setTrans and
	 * isTrans.
	 */
	public void setIsMraid(boolean isMraid){
		this.isMraid=isMraid;
	}
	public void setTrans(boolean isTrans){
		this.isTrans=isTrans;
	}
	public void setcPath(String cPath) {
		this.cPath = cPath;
	}
	public void setcTargetUrl(String cTargetUrl) {
		this.cTargetUrl = cTargetUrl;
	}
	public void setcUrl(String cUrl) {
		this.cUrl = cUrl;
	}
	public void setcType(String cType) {
		this.cType = cType;
	}
	public void setcWidth(String cWidth) {
		this.cWidth = cWidth;
	}
	public void setcLayout(String cLayout) {
		this.cLayout = cLayout;
	}
	public void setcHeight(String cHeight) {
		this.cHeight = cHeight;
	}
	
	public void setcHtmlData(String cHtmlData){
		
		this.cHtmlData=cHtmlData;
	}
}
