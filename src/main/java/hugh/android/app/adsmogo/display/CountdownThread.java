/*
 * Background loop that once a second posts a CountdownTick with the remaining milliseconds to the
 * owner's handler, counting elapsedSeconds up until countdownRunning turns false.
 */
package hugh.android.app.adsmogo.display;

public final class CountdownThread extends Thread {
    private ShowFullScreenDialog owner;

	public CountdownThread(ShowFullScreenDialog owner) {
        this.owner = owner;
	}
	
	public final void run() {
		try {
			while (this.owner.countdownRunning == true) {
				try {
					// Remaining time uses elapsedSeconds before the increment, so the first tick
					// carries the full countdownMillis.
					this.owner.handler.post(new CountdownTick(this.owner, this.owner.countdownMillis - this.owner.elapsedSeconds * 1000));
					this.owner.elapsedSeconds++;
					sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
		}
	}
}
