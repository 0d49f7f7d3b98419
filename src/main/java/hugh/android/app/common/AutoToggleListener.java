package hugh.android.app.common;

import android.view.View;
import android.widget.ToggleButton;

final class AutoToggleListener implements View.OnClickListener {
	final SetActivity activity;
	private final ToggleButton toggle_auto;

	AutoToggleListener(SetActivity activity, ToggleButton toggle_auto) {
		this.activity = activity;
		this.toggle_auto = toggle_auto;
	}

	@Override
	public final void onClick(View v) {
		if (toggle_auto.isChecked()) {
			SetActivity.autoEnabled = true;
		} else {
			SetActivity.autoEnabled = false;
			toggle_auto.setChecked(false);
		}
	}
}
