/*
 * Secondary list screen that opens the shared database if needed, shows the title extra in a
 * header and passes the whole extras bundle to LoadListTask to fill the list. Tapping the header
 * goes to CloseClickListener, and list taps go to ZiListItemClickListener; onResume and onPause
 * report the session to MobclickAgent.
 */
package hugh.android.app.zidian;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import hugh.gfddtrum.daquan.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ZiList
        extends Activity
{
    ListView list;
    private TextView limitText;
    ArrayList<HashMap<String, Object>> resultItems;
    ZiDianDatabase dataHelper;
    String title = null;

    @Override
    public void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        setContentView(R.layout.zilist);
        this.dataHelper = new ZiDianDatabase(this);
        if (!ZiDianDatabase.isDatabaseOpen())
            ZiDianDatabase.openDatabase();
        this.limitText = ((TextView) findViewById(R.id.limit));
        this.list = ((ListView) findViewById(R.id.zi_list));
        this.list.setCacheColorHint(0);
        this.list.setDivider(null);
        // getExtras is used without a null check, so whoever starts this screen must supply extras
        // that include title.
        Bundle bundle = getIntent().getExtras();
        String title = bundle.getString("title");
        this.limitText.setText(title);
        new LoadListTask(this, (byte) 0)
                .execute(new Bundle[]{
                        bundle
                });
        this.limitText.setOnClickListener(new CloseClickListener(this));
        this.list.setOnItemClickListener(
                new ZiListItemClickListener(this)
        );
    }

    @Override
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
    {
        // Only the first BACK event finishes the screen; repeated events and other keys return
        // false.
        if ((paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0))
        {
            finish();
            return true;
        }
        return false;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);

    }


}
