/*
 * Mutable, Serializable holder for the fields of one ad. Almost all values, coordinates and sizes
 * included, are kept as raw strings with no parsing or checks, so callers must convert them.
 * Fields not set stay null, except isOpenSys, which starts false, and ispad, which starts
 * non-null.
 */
package hugh.android.app.adsmogo.ycm.android.ads.base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class AdEntity implements Serializable{
	private String rt;
	private String mpp;
	private String needReset;
	private String adCid;
	private String clickUrl;
	private String lng;
	private String lat;
	private String type;
	private String aid;
	private String adMid;
	private String guid;
	/**
	 * The getters for this list and the map below return the stored references, so changes made
	 * through them show up in the entity.
	 */
	private ArrayList<AdMaterial> materialList;
	/**
	 * Keyed by string; duplicate keys follow HashMap rules, so a later put replaces the earlier
	 * AdTrack.
	 */
	private HashMap<String,AdTrack> trackList;
	
	/**
	 * These four position and size values are stored as text; a caller reading them as numbers
	 * must handle null or non-numeric strings.
	 */
	private String confirmX;
	private String confirmY;
	private String confirmWidth;
	private String confirmHeight;
	private String dst;
	
	private boolean isOpenSys = false;
	
	private String ispad = "";
	
	public String getRt() {
		return rt;
	}
	public String getMpp() {
		return mpp;
	}
	public String getNeedReset() {
		return needReset;
	}
	public String getAdCid() {
		return adCid;
	}
	public String getClickUrl() {
		return clickUrl;
	}
	public String getLng() {
		return lng;
	}
	public String getLat() {
		return lat;
	}
	public String getType() {
		return type;
	}
	public String getAid() {
		return aid;
	}
	public String getAdMid() {
		return adMid;
	}
	public String getGuid() {
		return guid;
	}
	public ArrayList<AdMaterial> getMaterialList() {
		return materialList;
	}
	
	public HashMap<String, AdTrack> getTrackList() {
		return trackList;
	}
	
	public String getConfirmX() {
		return confirmX;
	}
	public String getConfirmY() {
		return confirmY;
	}
	public String getConfirmWidth() {
		return confirmWidth;
	}
	public String getConfirmHeight() {
		return confirmHeight;
	}
	public String getDst() {
		return dst;
	}
	public boolean isOpenSys() {
		return isOpenSys;
	}
	
	public String getIspad() {
		return ispad;
	}
	
	public void setRt(String rt) {
		this.rt = rt;
	}
	public void setMpp(String mpp) {
		this.mpp = mpp;
	}
	public void setNeedReset(String needReset) {
		this.needReset = needReset;
	}
	public void setAdCid(String adCid) {
		this.adCid = adCid;
	}
	public void setClickUrl(String clickUrl) {
		this.clickUrl = clickUrl;
	}
	public void setLng(String lng) {
		this.lng = lng;
	}
	public void setLat(String lat) {
		this.lat = lat;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setAid(String aid) {
		this.aid = aid;
	}
	public void setAdMid(String adMid) {
		this.adMid = adMid;
	}
	public void setGuid(String guid) {
		this.guid = guid;
	}
	/**
	 * Stores the caller's list itself rather than a copy, so the caller's later edits change this
	 * entity.
	 */
	public void setMaterialList(ArrayList<AdMaterial> materialList) {
		this.materialList = materialList;
	}

	public void setTrackList(HashMap<String, AdTrack> trackList) {
		this.trackList = trackList;
	}
	
	public void setConfirmX(String confirmX) {
		this.confirmX = confirmX;
	}
	
	public void setConfirmY(String confirmY) {
		this.confirmY = confirmY;
	}
	
	public void setConfirmWidth(String confirmWidth) {
		this.confirmWidth = confirmWidth;
	}
	
	public void setConfirmHeight(String confirmHeight) {
		this.confirmHeight = confirmHeight;
	}
	
	public void setDst(String dst) {
		this.dst = dst;
	}
	/**
	 * Set only from outside; the entity never derives it from its other fields.
	 */
	public void setOpenSys(boolean isOpenSys) {
		this.isOpenSys = isOpenSys;
	}
	
	public void setIspad(String ispad) {
		this.ispad = ispad;
	}
}
