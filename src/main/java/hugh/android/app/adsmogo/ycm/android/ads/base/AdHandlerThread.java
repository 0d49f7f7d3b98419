/*
 * Runs a RunContentTask on its own looper thread. start must come first, since it creates the
 * handler and task; it then sends one message whose handling posts the task once, and each
 * postRunable call posts it again.
 */
package hugh.android.app.adsmogo.ycm.android.ads.base;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

public class AdHandlerThread extends HandlerThread implements Handler.Callback {

	private RunContentTask workThread;
	private Handler mHandler;
	
	RunContent runContent;
	
	public AdHandlerThread(){
		super("AdHandlerThread");
	}
	
	@Override
	public boolean handleMessage(Message msg) {
			mHandler.post(workThread);
			return false;
	}
	
	public void postRunable(){
		mHandler.post(workThread);
	}
	
	/**
	 * Sleeps on the calling thread for louper seconds before posting, so 3 blocks the caller for
	 * 3000 ms; an interrupt only prints the stack trace, then posts at once.
	 */
	public void postRunable(long louper){
		try {
			Thread.sleep(louper * 1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		mHandler.post(workThread);
	}
	
	public void setRunContent(RunContent run){
		runContent = run;
	}
	
	@Override
	public void start(){
		super.start();
		mHandler = new Handler(this.getLooper(), this);
		workThread = new RunContentTask(this);
		
		Message msg = new Message();
		msg.what = 999;
		mHandler.sendMessage(msg);
	}

}
