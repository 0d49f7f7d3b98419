/*
 * Runnable posted to the adapter's handler so that the fetched ad HTML is shown, with its
 * animation, on the handler's thread instead of the request thread.
 */
package hugh.android.app.adsmogo.adp.interstitial;

final class LeadboltHtmlLoader implements Runnable {

    private LeadboltAdapter adapter;
    private String html;

    public LeadboltHtmlLoader(LeadboltAdapter adapter, String html) {
        this.adapter = adapter;
        this.html = html;
    }

    @Override
    public final void run() {
        adapter.showBannerAndAnimation(html);
    }

}
