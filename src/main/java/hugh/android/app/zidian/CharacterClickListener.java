package hugh.android.app.zidian;

import android.content.Intent;
import android.view.View;

/**
 * The character of the page opens it large, in its writing grid.
 */
final class CharacterClickListener implements View.OnClickListener {
    final Basic activity;

    CharacterClickListener(Basic paramBasic) {
        this.activity = paramBasic;
    }

    public final void onClick(View paramView) {
        Intent intent = new Intent(this.activity, MiActivity.class);
        intent.putExtra("zi", this.activity.characterText);
        this.activity.startActivity(intent);
    }
}
