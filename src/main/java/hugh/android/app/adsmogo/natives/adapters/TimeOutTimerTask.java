/*
 * TimerTask scheduled by startTimer that, when the delay passes, calls the adapter's
 * requestTimeOut on the Timer's thread.
 */
package hugh.android.app.adsmogo.natives.adapters;

import java.util.TimerTask;

final class TimeOutTimerTask extends TimerTask
{
    private AdsmogoNativeAdapter adapter;
    
    TimeOutTimerTask(AdsmogoNativeAdapter adapter)
    {
        this.adapter = adapter;
    }
    
    @Override
    public final void run()
    {
        adapter.requestTimeOut();
    }
}
