/*
 * Runnable posted to the adapter's handler so the returned ad HTML is displayed, with its
 * animation, on the handler's thread instead of the request thread.
 */
package hugh.android.app.adsmogo.adp.interstitial;

final class MojivaHtmlLoader implements Runnable {

    private MojivaAdapter adapter;
    private String html;

    public MojivaHtmlLoader(MojivaAdapter adapter, String html) {
        this.adapter = adapter;
        this.html = html;
    }

    @Override
    public final void run() {
        adapter.showBannerAndAnimation(html);
    }

}
