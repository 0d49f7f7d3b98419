/*
 * Holds banner dimensions as strings chosen by width: under 468 gives 320x48, under 728 gives
 * 468x60, otherwise 728x90.
 */
package hugh.android.app.adsmogo.adp.interstitial;

final class BannerSize {

    private String width = "320";
    private String height = "48";
    private int screenWidth = -1;

    public BannerSize() {
        // The width is fixed at 320 here, so the first branch applies and the size is 320 by 48.
        screenWidth = 320;
        if (screenWidth < 468) {
            width = "320";
            height = "48";
        } else if (screenWidth < 728) {
            width = "468";
            height = "60";
        } else if (screenWidth >= 728) {
            width = "728";
            height = "90";
        }
    }

    public final String getWidth() {
        return width;
    }

    public final String getHeight() {
        return height;
    }
}
