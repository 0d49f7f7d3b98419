/*
 * Shows one of three lookup grids, chosen by the integer extra "BPH". Mode 1 flattens the radical
 * characters in DictData into cells that each carry their stroke count. Mode 2 lists the pinyin
 * entries and mode 3 lists the stroke entries. Each grid is a SimpleAdapter over maps whose keys
 * match the adapter's from-array, and each mode installs its own item click listener. The title
 * text names the mode, and the title gets its click listener in every case. Pause and resume are
 * forwarded to the Umeng analytics agent.
 */
package hugh.android.app.zidian;

import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import hugh.android.app.common.DictData;
import hugh.gfddtrum.daquan.R;

import java.util.ArrayList;
import java.util.HashMap;

public class BPHActivity extends Activity {
	private GridView gridView = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bushougrid);
		gridView = (GridView)findViewById(R.id.gridview);
		TextView title = (TextView)findViewById(R.id.bsg_title);
		// A missing extra defaults to 1, the radical grid. A value outside 1 to 3 leaves the grid
		// without an adapter and the title at its layout text.
		int PY_BH = this.getIntent().getIntExtra("BPH", 1);
		switch (PY_BH) {
		case 1:
			ArrayList<HashMap<String, Object>> meumList = new ArrayList<HashMap<String, Object>>();
			// The outer loop is bounded by bushouStrokes.length, so bushouChars needs at least
			// that many rows. Every character in row i gets the same stroke value
			// bushouStrokes[i]. For example, a first row of 8 characters yields 8 cells that all
			// show the first stroke value.
			for (int i = 0; i < DictData.bushouStrokes.length; i++) {
				for (int j = 0; j < DictData.bushouChars[i].length; j++){
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("ItemBushou", DictData.bushouChars[i][j]);
					map.put("ItemBihua", DictData.bushouStrokes[i]);
					meumList.add(map);
				}					
			}
			// The key strings in the from-array must match the map keys used above exactly, or the
			// matching cells stay blank.
			SimpleAdapter saItem = new SimpleAdapter(this, 
					meumList, //数据源 
					R.layout.bushouitem,//显示布局
					new String[] {"ItemBushou","ItemBihua" }, //数据源的属性字段 
					new int[] {R.id.item_bushou, R.id.item_bihua});
			gridView.setAdapter(saItem);
			gridView.setOnItemClickListener(new BushouItemClickListener(this));	
			title.setText(R.string.btn_bybs);
			break;
		case 2:
			loadPinyinGrid();
			title.setText(R.string.btn_bypy);
			break;
		case 3:
			loadStrokeGrid();
			title.setText(R.string.btn_bybh);
			break;
		}
		title.setOnClickListener(new BphFinishClickListener(this));
	}
	
	
	/**
	 * Builds one cell per DictData.pinyinList entry, in array order, under the key ItemPY.
	 */
	private void loadPinyinGrid(){
		ArrayList<HashMap<String, String>> meumList = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < DictData.pinyinList.length; i++) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("ItemPY", DictData.pinyinList[i]);
			meumList.add(map);
		}
		SimpleAdapter saItem = new SimpleAdapter(this, 
				meumList, //数据源 
				R.layout.griditem,//显示布局
				new String[] {"ItemPY"}, //数据源的属性字段 
				new int[] {R.id.item_grid});
		gridView.setAdapter(saItem);
		gridView.setOnItemClickListener(new PinyinClickListener(this));
	}
	/**
	 * Builds one cell per DictData.bihuaList entry, in array order, under the key ItemBiHua, using
	 * the same cell layout as the pinyin grid.
	 */
	private void loadStrokeGrid(){
		ArrayList<HashMap<String, String>> meumList = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < DictData.bihuaList.length; i++) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("ItemBiHua", DictData.bihuaList[i]);
			meumList.add(map);
		}
		SimpleAdapter saItem = new SimpleAdapter(this, 
				meumList, //数据源 
				R.layout.griditem,//显示布局
				new String[] {"ItemBiHua"}, //数据源的属性字段 
				new int[] {R.id.item_grid});
		gridView.setAdapter(saItem);
		gridView.setOnItemClickListener(new BphItemClickListener(this));
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with the MobclickAgent.onResume call below so the analytics agent sees this
		// screen's visible period.
		MobclickAgent.onPause(this);
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}	

}
