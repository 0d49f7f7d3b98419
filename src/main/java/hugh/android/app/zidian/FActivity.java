/*
 * Shows the favorites stored by FavoriteDatabase in a multi-choice list and lets the user copy
 * that database file to external storage or copy it back. onCreate wires the header icons, the
 * hidden button panel and the hidden menu list, then calls loadItems, which reads every row into
 * items and attaches a new adapter. backup and restore are static and show their toasts through
 * the static context that onCreate sets, so they need an activity that has already been created.
 */
package hugh.android.app.zidian;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import hugh.android.app.common.FavoriteDatabase;
import hugh.android.app.common.MyActivity;
import hugh.android.app.common.Notifier;
import hugh.android.app.common.SearchUtil;
import hugh.android.app.common.AppConfig;
import hugh.gfddtrum.daquan.R;

import java.io.File;

/**
 * Lists saved favorites from FavoriteDatabase, with a multi-select edit panel and a menu for backup and
 * restore.
 */
public class FActivity extends MyActivity {

	private RelativeLayout bgLayout;

	RelativeLayout btnsLayout;
	private Button deleteButton;
	private Button clearButton;
	private Button cancelButton;

	private ListView listView;
	ZiListAdapter adapter;

	RelativeLayout menuLayout;

	ZiItem[] items=null;

	static Context context;

	/**
	 * 从数据库中加载收藏列表
	 */
	final void loadItems(){
		// queryFavorites is static and relies on the instance this call sets up, so this call must
		// come first.
		FavoriteDatabase.getInstance(this);
		Cursor cursor=FavoriteDatabase.queryFavorites();
		// The array is sized from the row count and filled in cursor order, so items[i] is the
		// i-th row; with no favorites it is empty.
		items=new ZiItem[cursor.getCount()];
		int i=0;
		while(cursor.moveToNext()){
			int id=cursor.getInt(cursor.getColumnIndex("_id"));
			String ziString=cursor.getString(cursor.getColumnIndex("zi"));
			String pyString=cursor.getString(cursor.getColumnIndex("py"));
			String newDate=cursor.getString(cursor.getColumnIndex("date"));
			ZiItem item=new ZiItem(this, id, ziString, pyString, newDate);
			items[i]=item;
			i++;
		}
		if(cursor!=null){
			try{
				cursor.close();
			}catch(Exception ex){

			}
		}

		// A new adapter is created after items is filled and replaces the previous one, so calling
		// loadItems again shows the reloaded rows.
		adapter=new ZiListAdapter(this);
		listView.setAdapter(adapter);
	}

	/**
	 * 将收藏数据库备份到SD卡
	 */
	static void backup(FActivity activity){
		String dbPath=activity.getDatabasePath("favorite_hugh").getPath();
		// The helper answers "-1" when external storage is unavailable and "0" when it lacks the
		// asked space; any other value is the directory to write under.
		String sdPath=SearchUtil.getFreeSpacePath(5);
		if(sdPath.equals("-1")){
			Notifier.showToast(context, R.string.sd_off, false);
		}else if(sdPath.equals("0")){
			Notifier.showToast(context, R.string.sd_full, false);
		}else{
			String backupPath=sdPath+"/hugh.android/favorite_hugh.zidian";
			// The three task arguments are the source file, the destination file and a message
			// text; for backup the live database is the source and the copy on external storage
			// the destination.
			new FileCopyTask(activity, (byte) 0).execute(new String[]{dbPath, backupPath,
					context.getString(R.string.backup_ok)+"\n"+backupPath});
		}
	}

	/**
	 * 从SD卡上的备份恢复收藏数据库
	 */
	static void restore(FActivity activity){
		String dbPath=activity.getDatabasePath("favorite_hugh").getPath();
		String sdPath=SearchUtil.getSdCardPath();
		if(sdPath.equals("-1")){
			Notifier.showToast(context, R.string.sd_off, false);
		}else{
			String backupPath=sdPath+"/hugh.android/favorite_hugh.zidian";
			if(new File(backupPath).exists()){
				// Restore swaps the roles: the backup on external storage is copied over the live
				// database path.
				new FileCopyTask(activity, (byte) 0).execute(new String[]{backupPath, dbPath,
						context.getString(R.string.restore_ok)});
				// Clearing the cached instance makes the next FavoriteDatabase.getInstance reopen the database
				// file, which the copy replaces.
				FavoriteDatabase.instance=null;
			}else{
				Notifier.showToast(context, R.string.backup_null, false);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=this;
		setContentView(R.layout.favorite);

		ImageView backView=(ImageView) findViewById(R.id.favorite_back);
		backView.setOnClickListener(new FActivityBackClickListener(this));
		ImageView editView=(ImageView) findViewById(R.id.favorite_edit);
		editView.setOnClickListener(new FActivityEditToggleListener(this));

		bgLayout=(RelativeLayout) findViewById(R.id.favorite_rl_bg);

		listView=(ListView) findViewById(R.id.favorite_lv_favorite);
		listView.setCacheColorHint(0);
		// Multi-choice mode lets several rows be checked at the same time.
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

		btnsLayout=(RelativeLayout) findViewById(R.id.favorite_rl_btns);
		btnsLayout.setVisibility(View.GONE);

		deleteButton=(Button)findViewById(R.id.favorite_btn_del);
		deleteButton.setOnClickListener(new FActivityDeleteClickListener(this));
		clearButton=(Button)findViewById(R.id.favorite_btn_clear);
		cancelButton=(Button)findViewById(R.id.favorite_btn_cancel);
		cancelButton.setOnClickListener(new FActivityHidePanelListener(this));
		clearButton.setOnClickListener(new FActivityClearClickListener(this));

		menuLayout=(RelativeLayout) findViewById(R.id.favorite_menu);
		menuLayout.setVisibility(View.GONE);
		menuLayout.setOnTouchListener(new FActivityTouchHideListener(this));
		ImageView iconView=(ImageView) findViewById(R.id.favorite_iv_menu);
		iconView.setOnClickListener(new FActivityPanelToggleListener(this));

		ListView menuListView=(ListView)findViewById(R.id.favorite_lv_menu);
		ArrayAdapter<CharSequence> menuAdapter = ArrayAdapter.createFromResource(this, R.array.menu_favorite, R.layout.listitem_menu);

		menuListView.setAdapter(menuAdapter);

		menuListView.setOnItemClickListener(new FActivityItemClickListener(this));

		// loadItems runs last because it needs listView to be assigned.
		loadItems();

	}

	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event){
		boolean result=false;
		// The menu key toggles the menu panel and reports the key as handled; back goes to
		// onBackPressed but returns false, and any other key returns false.
		if(keyCode==KeyEvent.KEYCODE_MENU){
			if(menuLayout.getVisibility()==View.GONE){
				menuLayout.setVisibility(View.VISIBLE);
			}else{
				menuLayout.setVisibility(View.GONE);
			}
			result=true;
		}else if(keyCode==KeyEvent.KEYCODE_BACK){
			onBackPressed();
		}

		return result;
	}
	@Override
	public void onResume(){
		super.onResume();
		// Reapplied on each resume so a background color changed on another screen shows when
		// returning.
		bgLayout.setBackgroundColor(AppConfig.backgroundColor);
	}

}
