package hugh.android.app.adsmogo.model.obj;

import java.util.ArrayList;
import java.util.List;

/**
 * The "app"/"extra" block of a configuration: cycle and transition settings, colours, switches.
 * Times are in milliseconds once parsed.
 */
public class Extra {
	public int locationOn = 1;
	public String bgColor = "000000";//背景色
	public String textColor = "FFFFFF";//文字颜色
	public int cycleTime = 30000;
	public int transition = 6;
	public int improveClick = 1;
	public String br;
	public String timestamp = "";
	public int version = 0;
	public String packageName = "";
	public int SDKversion = 0;
	public int adFirst = 0;
	//关闭按钮的开关
	public int closeAdOn = 0;
	public boolean cl = true;
	public int ach = 0;
	public int transitionResult = 0;
	public int ib = 1;
	public int insc = 30000;
	public int bai = 1;
	public int cn = 1;
	public List<String> js_url = new ArrayList<String>();
}
