package hugh.android.app.common;

import android.view.MenuItem;

final class LookupMenuClickListener implements MenuItem.OnMenuItemClickListener {
	final TxtView txtView;
	private LookupMenuClickListener(TxtView txtView) {
		this.txtView = txtView;
	}
	LookupMenuClickListener(TxtView txtView, byte b) {
		this(txtView);
	}
	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		return txtView.onMenuSelected(item.getItemId());
	}

}
