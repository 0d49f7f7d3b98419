package hugh.android.app.adsmogo.util;

import android.os.Looper;
import android.widget.Toast;

/**
 * Shows the crash toast from its own thread.
 */
final class CrashToastThread extends Thread {
	private AdsmogoCrashHandler crashHandler;
	
	CrashToastThread(AdsmogoCrashHandler crashHandler) {
		this.crashHandler = crashHandler;
	}

	@Override
	public final void run() {
		// Toast needs a Looper on the calling thread; loop() never returns, and the thread ends
		// when the process is killed.
		Looper.prepare();
		Toast.makeText(crashHandler.context, "很抱歉,程序出现异常,即将退出", Toast.LENGTH_SHORT).show();
		Looper.loop();
	}
}
