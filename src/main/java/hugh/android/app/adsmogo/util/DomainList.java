package hugh.android.app.adsmogo.util;

import java.util.ArrayList;

/**
 * The top-level domains that the ad servers' host names end with.
 */
public final class DomainList extends ArrayList<String> {

	public DomainList(String[] domains) {
		for (String domain : domains) {
			add(domain);
		}
	}
}
