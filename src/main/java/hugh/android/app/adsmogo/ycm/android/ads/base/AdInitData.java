/*
 * Holds the settings used at initialization: a request URL, a track URL, pk and two mRraid values,
 * all set in the constructor and replaceable through setters.
 */
package hugh.android.app.adsmogo.ycm.android.ads.base;

public class AdInitData {
	private String requestUrl;
	private String trackUrl;
	private String pk;
	private String mRraidV;
	private String mRraidUrl;
	/**
	 * Not a constructor argument, so it stays false until setNeedReset is called.
	 */
	private boolean needReset = false;

	public AdInitData(String requestUrl,String trackUrl,String pk,String mRraidV,String mRraidUrl) {
		this.requestUrl = requestUrl;
		this.trackUrl = trackUrl;
		this.pk = pk;
		this.mRraidV=mRraidV;
		this.mRraidUrl=mRraidUrl;
	}

	public String getRequestUrl() {
		return requestUrl;
	}

	public String getTrackUrl() {
		return trackUrl;
	}

	public boolean isNeedReset() {
		return needReset;
	}

	public String getPk() {
		return pk;
	}

	public void setRequestUrl(String requestUrl) {
		this.requestUrl = requestUrl;
	}

	public void setTrackUrl(String trackUrl) {
		this.trackUrl = trackUrl;
	}

	public void setNeedReset(boolean needReset) {
		this.needReset = needReset;
	}

	public void setPk(String pk) {
		this.pk = pk;
	}

	/**
	 * The getter and setter names keep the field's m prefix, so callers use getmRraidUrl and
	 * getmRraidV.
	 */
	public String getmRraidUrl() {
		return mRraidUrl;
	}

	public void setmRraidUrl(String mRraidUrl) {
		this.mRraidUrl = mRraidUrl;
	}
	
	public String getmRraidV() {
		return mRraidV;
	}

	public void setmRraidV(String mRraidV) {
		this.mRraidV = mRraidV;
	}

	
}
