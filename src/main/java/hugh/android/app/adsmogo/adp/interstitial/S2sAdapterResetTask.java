/*
 * Runnable posted after a failed request that lets the owning AdsmogoS2sAdapter reset itself on
 * the handler thread.
 */
package hugh.android.app.adsmogo.adp.interstitial;

final class S2sAdapterResetTask implements Runnable
{
	private AdsmogoS2sAdapter s2sAdapter;
	
	S2sAdapterResetTask(AdsmogoS2sAdapter s2s)
	{
		this.s2sAdapter = s2s;
	}

    @Override
    public final void run()
    {
        s2sAdapter.resetByRequestAdFail();
    }
}
