package hugh.android.app.adsmogo.splash;

/**
 * Host callbacks for clicks, success, errors and close; AdsmogoSplashCore both implements them and
 * forwards them.
 */
public interface AdsmogoSplashListener {
  public void onSplashRealClickAd(String str);

  public void onSplashSucceed();

  public void onSplashClickAd(String str);

  public void onSplashError(String str);

  public void onSplashClose();
}
