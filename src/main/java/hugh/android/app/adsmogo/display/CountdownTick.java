/*
 * UI-side step of the ad countdown: it shows the whole seconds left in a Chinese message or, when
 * none remain, closes the ad and then the dialog.
 */
package hugh.android.app.adsmogo.display;

public final class CountdownTick implements Runnable {
    
    private ShowFullScreenDialog owner;
    private int remainingMillis;

    public CountdownTick(ShowFullScreenDialog owner, int remainingMillis) {
        this.owner = owner;
        this.remainingMillis = remainingMillis;
    }
    
    public final void run() {
        // Integer division drops the fraction: 1500 ms shows 1 second, while 999 ms gives 0 and
        // closes.
        if (this.remainingMillis / 1000 > 0) {
            this.owner.countdownText.setText("广告将在" + this.remainingMillis / 1000 + "秒以后关闭");
        } else {
            this.owner.closeAd(false);
            this.owner.closeDialog();
        }
    }
}
