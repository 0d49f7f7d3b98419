/*
 * Lists the words in the shared AppConfig.selectedZi list, one per row, with tap and long-press
 * listeners and an options menu entry that asks before clearing. The static restorePosition flag
 * and savedPosition value let a new instance scroll back to a stored row; the back key clears the
 * flag so the next opening starts at the top.
 */
package hugh.android.app.zidian;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import hugh.android.app.common.AppConfig;
import hugh.android.app.common.Notifier;
import hugh.gfddtrum.daquan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows the new-word list held in AppConfig.selectedZi; long-pressing an item deletes it.
 */
public class SCJListActivity extends Activity {

	/**
	 * Static so it outlives this activity; here it is only read in onCreate and cleared by the
	 * back key.
	 */
	public static boolean restorePosition=false;

	static int savedPosition=0;
	ArrayList<String> ziList;

	SimpleAdapter adapter;

	Intent intent;

	private ListView listView;
	private TextView limitView;

	/**
	 * 加载生字列表
	 */
	final void setupList(){
		// Each word becomes a one-entry map under "zi", which SimpleAdapter binds to the ziitem1
		// text view of its row; an empty list gives an empty but visible list.
		int n=ziList.size();

		ArrayList<Map<String,Object>>list=new ArrayList<Map<String,Object>>();
		for ( int i = 0; i <n; i++){
			HashMap<String,Object> map = new HashMap<String,Object>();
			String ziString=ziList.get(i);
			map.put("zi",ziString);
			list.add(map);
		}

		limitView.setOnClickListener(new FinishClickListener(this));

		adapter = new SimpleAdapter(this, list, R.layout.zilistitem, new String[]{ "zi"}, new int[]{R.id.ziitem1});

		listView.setAdapter(adapter);
		listView.setVisibility(View.VISIBLE);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.zilist);

		limitView=(TextView) findViewById(R.id.limit);
		listView=(ListView)findViewById(R.id.zi_list);
		listView.setCacheColorHint(0);
		listView.setDivider(null);

		intent = getIntent();

		// ziList is the same list object as AppConfig.selectedZi, not a copy, so changes made
		// through either are seen by both.
		ziList=AppConfig.selectedZi;

		setupList();

		if(restorePosition){
			listView.setSelection(savedPosition);
		}

		listView.setOnItemClickListener(new ListItemClickListener(this));

		listView.setOnItemLongClickListener(new DeleteItemLongClickListener(this));

		Notifier.showToast(this, R.string.tip_del, true);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		menu.add(0,1,0, "清空生字本");
		menu.getItem(0).setIcon(android.R.drawable.ic_menu_delete);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean result=false;
		// Only the first back event counts; auto-repeated back events fall through and return
		// false, as do all other keys.
		if ((keyCode == KeyEvent.KEYCODE_BACK)&& (event.getRepeatCount() == 0)) {
			restorePosition=false;
			finish();
			result=true;
		}

		return result;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);

		switch(item.getItemId()){
		// Id 1 matches the one entry added in onCreateOptionsMenu; this branch only opens a
		// confirmation dialog.
		case 1:

			new AlertDialog.Builder(this)
			.setIcon(R.drawable.icon)
			.setTitle("您确定要清空生字本吗？")
			.setPositiveButton("清空",new ClearConfirmListener(this))
			.setNegativeButton("取消", new NoOpDialogListener(this))
			.create().show();
			break;
		}
		return true;
	}

	@Override
	public void onPause(){
		super.onPause();
		MobclickAgent.onPause(this);

	}
	@Override
	public void onResume(){
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
