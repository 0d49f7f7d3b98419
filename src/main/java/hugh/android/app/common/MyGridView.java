package hugh.android.app.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView{
	public MyGridView(Context context, AttributeSet attrs){
		super(context,attrs);
	}
	@Override
	public void onMeasure(int widthMeasureSpec,int heightMeasureSpec){
		// A huge AT_MOST height makes the grid measure all rows at full height. The shift keeps
		// the size inside MeasureSpec's 30-bit size field.
		super.onMeasure(widthMeasureSpec,MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST));
	}
}
