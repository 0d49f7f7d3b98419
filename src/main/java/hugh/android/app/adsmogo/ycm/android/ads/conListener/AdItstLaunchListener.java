/*
 * Serializable callback with a single method, itstClose, for an Itst ad.
 */
package hugh.android.app.adsmogo.ycm.android.ads.conListener;

import java.io.Serializable;

public interface AdItstLaunchListener extends Serializable{
	public void itstClose() ;

}
