/*
 * Runnable that makes the adapter load its custom ad image, passing the image link and a name
 * built from the app id, "MOGO" and the ration type; for example, app id 42 and type 5 give
 * "42MOGO5".
 */
package hugh.android.app.adsmogo.adp.interstitial;

final class PublicCustomImageLoader implements Runnable {

    private PublicCustomAdapter adapter;

    PublicCustomImageLoader(PublicCustomAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        adapter.loadImage(adapter.publicCustom.imageLink, adapter.adConfig.getAppid() + "MOGO" + adapter.getRation().type);
    }
}
