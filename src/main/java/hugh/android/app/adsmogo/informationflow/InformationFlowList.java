/*
 * ArrayList of InformationFlow whose getFlow and overridden get both return ArrayList's element at
 * the given index, so either name gives the same result.
 */
package hugh.android.app.adsmogo.informationflow;

import java.util.ArrayList;

@SuppressWarnings("serial")
public final class InformationFlowList extends ArrayList<InformationFlow> {

	public final InformationFlow getFlow(int index) {
		return super.get(index);
	}

	@Override
	public final InformationFlow get(int index) {
		return getFlow(index);
	}
}
