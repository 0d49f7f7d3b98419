package hugh.android.app.adsmogo.ycm.android.ads.conListener;

/**
 * 横幅广告控制器回调接口
 */
public interface AdBannerControllerListener {
	/**
	 * 横幅广告成功加载并刷新回调
	 */
	public void onBannerReceived();

	/**
	 * 横幅广告加载失败回调
	 */
	public void onBannerFailedToReceiveAd();

	/**
	 * 横幅广告点击回调
	 */
	@Deprecated
	public void onClickBanner();

}
