package hugh.android.app.adsmogo.natives.statistics;

/**
 * 自身统计监听器,默认空实现
 * 
 */
public abstract class AdsCountListener {

	/**
	 * Every callback is a no-op by default, so subclasses override only the events they count.
	 */
	public void onRequestSucceeded(AdsCount info) {
	};

	public void onRequestFailed(AdsCount info) {
	};

	public void onShow(AdsCount info) {
	};

	public void onClick(AdsCount info) {
	};
}
