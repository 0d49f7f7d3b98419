/*
 * Runnable that, on whatever thread runs it, creates an AdsmogoConfigSource for the held splash
 * and calls loadConfig on it.
 */
package hugh.android.app.adsmogo.splash;

import hugh.android.app.adsmogo.controller.adsmogoconfigsource.AdsmogoConfigSource;

final class ConfigLoadTask implements Runnable {
  private AdsmogoSplash splash;

  ConfigLoadTask(AdsmogoSplash adsmogoSplash) {
    splash = adsmogoSplash;
  }

  @Override
  public final void run() {
    AdsmogoConfigSource configSource = new AdsmogoConfigSource(splash);
    configSource.loadConfig();
  }
}
