package hugh.android.app.adsmogo.ycm.android.ads.base;

/**
 * One step of a controller's request loop; AdHandlerThread runs it on its own looper.
 */
public interface RunContent {
	public void run();
}
