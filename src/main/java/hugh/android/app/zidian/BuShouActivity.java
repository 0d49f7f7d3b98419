/*
 * Shows a grid of radicals grouped by stroke count, one cell per radical labelled with its group's
 * stroke label. onCreate flattens the two static tables into the list of maps a SimpleAdapter
 * needs, in row order, and leaves taps on cells and on the title to listener objects built with
 * this activity.
 */
package hugh.android.app.zidian;

import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import hugh.gfddtrum.daquan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BuShouActivity extends Activity {

	/**
	 * Labels parallel to the rows of bushou: bihua[j] is shown under every radical in bushou[j],
	 * so both arrays must keep the same length of 12.
	 */
	public static String[] bihua = { "1", "2", "3", "4", "5", "6", "7", "8",
			"9", "10", "11", "11+" };

	/**
	 * Radicals in Unicode escapes; row j holds the radicals whose stroke label is bihua[j], and
	 * the final row takes the "11+" label.
	 */
	public static String[][] bushou =
			{
					{ "\u4e36", "\u4e28", "\u4e85", "\u4e3f", "\u4e00", "\u4e59", "\u4e5b", "\u4e5a" },
					{ "\u535c", "\u53c8", "\u5ef4", "\u8ba0", "\u5338", "\u4ea0", "\u513f", "\u4e8c", "\u531a", "\u961d",
						"\u51e0", "\u4ebb", "\u5182", "\u529b", "\u5196", "\u51f5", "\u5369", "\u5202", "\u5200", "\u53b6",
						"\u5341", "\u5165", "\u4eba", "\u4e37", "\u516b", "\u52f9", "\u5382", "\u5315", "\u51ab" },
					{ "\u9963", "\u5fc4", "\u5c0f", "\u5915", "\u56d7", "\u5e7a", "\u5f0b", "\u5c22", "\u5902", "\u5b50",
						"\u5140", "\u5dfe", "\u571f", "\u8279", "\u5e7f", "\u5efe", "\u5f13", "\u5de5", "\u5e72", "\u98de",
						"\u5927", "\u5bf8", "\u8fb6", "\u5ddd", "\u5ddb", "\u5f73", "\u5c6e", "\u5df1", "\u5f50", "\u5f51",
						"\u5df3", "\u7e9f", "\u6c35", "\u624c", "\u58eb", "\u5c38", "\u5f61", "\u5c71", "\u53e3", "\u9a6c",
						"\u95e8", "\u5b80", "\u5973", "\u72ad" },
					{ "\u738b", "\u97e6", "\u6587", "\u6bcb", "\u5fc3", "\u7259", "\u723b", "\u66f0", "\u6708", "\u722b",
						"\u652f", "\u6b62", "\u722a", "\u5c23", "\u74e6", "\u725b", "\u6b79", "\u8f66", "\u957f", "\u706c",
						"\u6bd4", "\u8d1d", "\u535d", "\u98ce", "\u5384", "\u6597", "\u65b9", "\u7236", "\u8080", "\u6728",
						"\u6bdb", "\u8002", "\u65a4", "\u89c1", "\u65e1", "\u706b", "\u6237", "\u6208", "\u6c34", "\u6b20",
						"\u725c", "\u723f", "\u7247", "\u6535", "\u6534", "\u6c14", "\u72ac", "\u65e5", "\u6c0f", "\u793b",
						"\u624b", "\u6bb3" },
					{ "\u7acb", "\u7676", "\u4e1a", "\u9485", "\u79be", "\u74dc", "\u7518", "\u6b7a", "\u767d", "\u9f99",
						"\u77db", "\u793a", "\u7f52", "\u7530", "\u7384", "\u7a74", "\u758b", "\u8864", "\u7528", "\u7389",
						"\u77e2", "\u7592", "\u76ee", "\u76bf", "\u9e1f", "\u76ae", "\u751f", "\u77f3", "\u6bcd" },
					{ "\u5148", "\u8278", "\u864d", "\u7f8a", "\u7fbd", "\u81e3", "\u7cf9", "\u820c", "\u8272", "\u8089",
						"\u9f50", "\u7cf8", "\u800c", "\u8012", "\u81fc", "\u8033", "\u826e", "\u8980", "\u884c", "\u7c73",
						"\u9875", "\u8863", "\u8840", "\u81ea", "\u7af9", "\u821f", "\u81f3", "\u807f", "\u866b", "\u7f36" },
					{ "\u9ea6", "\u5364", "\u514b", "\u8c9d", "\u8eab", "\u8c55", "\u8f9b", "\u8a00", "\u9091", "\u9149",
						"\u8c78", "\u8d70", "\u8db3", "\u91cc", "\u89d2", "\u898b", "\u9578", "\u8eca", "\u8fb0", "\u8d64",
						"\u8fb5", "\u8c46", "\u8c37" },
					{ "\u9751", "\u91c7", "\u9577", "\u9f7f", "\u96b9", "\u96e8", "\u9763", "\u9c7c", "\u98e0", "\u9580",
						"\u96b6", "\u9752", "\u91d2", "\u91d1", "\u961c", "\u975e" },
					{ "\u9769", "\u9aa8", "\u9b3c", "\u97ed", "\u98a8", "\u9996", "\u97cb", "\u9801", "\u97f3", "\u9762",
						"\u9999" },
					{ "\u9b32", "\u99ac", "\u9ad8", "\u9b25", "\u9adf", "\u9b2f" },
					{ "\u9b5a", "\u9ce5", "\u9ea5", "\u9ebb", "\u9e7f", "\u9e75", "\u9ec4", "\u9ed2" },
					{ "\u9ef9", "\u9ecd", "\u9ed1", "\u9f0e", "\u9efd", "\u9f20", "\u9f13", "\u5e79", "\u9f4a", "\u9f3b",
						"\u9f52", "\u9f8d", "\u9fa0", "\u96be\u68c0\u5b57" },

			};
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bushougrid);
		GridView gridview = (GridView) findViewById(R.id.gridview);
        TextView bar = (TextView) findViewById(R.id.bsg_title);
        bar.setOnClickListener(new TitleClickListener(this));

		// Built row by row, so grid order follows stroke groups and then the order inside each
		// row; a radical listed twice would simply get two cells.
		ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (int j = 0; j < bushou.length; j++) {
			for (int i = 0; i < bushou[j].length; i++) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("ItemBushou", bushou[j][i]);
				// Reads bihua by row index, so adding a row to bushou without adding a label would
				// throw ArrayIndexOutOfBoundsException.
				map.put("ItemBihua", bihua[j]);
				list.add(map);
			}
		}

		// Key names must match the from array exactly, because SimpleAdapter copies each key's
		// value into the view with the id at the same position.
		SimpleAdapter mSchedule = new SimpleAdapter(this, list,
				R.layout.bushouitem, new String[] { "ItemBushou", "ItemBihua" },
				new int[] { R.id.item_bushou, R.id.item_bihua });

		gridview.setAdapter(mSchedule);
		gridview.setOnItemClickListener(new GridItemClickListener(this));

	}
}
