package hugh.android.app.common;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import hugh.gfddtrum.daquan.R;

/**
 * Compound view inflated from R.layout.txt. It holds a TxtView plus an option bar that starts
 * hidden. The bar has a field for the selected text and three buttons sharing one listener.
 */
public class MyTxtView extends FrameLayout {
	Context context;
	RelativeLayout optionLayout;
	EditText selectedEdit;
	Button firstButton,secondButton,thirdButton;
	String text = "";
	TxtView txtView;
	/**
	 * Field initializers run after super(), so the resources are ready. With a screen 1920 pixels
	 * high, contentHeight is 1870.
	 */
	DisplayMetrics metrics = getResources().getDisplayMetrics();
	final int screenWidth = metrics.widthPixels;
	final int contentHeight=metrics.heightPixels-50;
	OnClickListener clickListener = new MyTxtViewClickListener(this);

	public MyTxtView(Context context) {
		this(context, null);
	}

	public final void setTextSize(int sz) {
		txtView.setTextSize(sz);
	}

	public final CharSequence getText() {
		return txtView.getText();
	}

	public final void setText(String str) {
		txtView.setText(str);
	}

	public final void setTextColor(int co) {
		txtView.setTextColor(co);
	}

	public MyTxtView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Attaching to this lets the findViewById calls below find the inflated children.
		LayoutInflater.from(context).inflate(R.layout.txt, MyTxtView.this,
				true);
		optionLayout = (RelativeLayout) findViewById(R.id.rl_option);
		optionLayout.setVisibility(View.GONE);
		selectedEdit = (EditText) findViewById(R.id.tv_seled);
		firstButton = (Button) findViewById(R.id.btn_p);
		secondButton = (Button) findViewById(R.id.button2);
		thirdButton = (Button) findViewById(R.id.button3);
		firstButton.setOnClickListener(clickListener);
		secondButton.setOnClickListener(clickListener);
		thirdButton.setOnClickListener(clickListener);
		selectedEdit.addTextChangedListener(new TextChangeWatcher(this));
		// The delegating setters above need txtView, so they cannot be used before this line.
		txtView = (TxtView) findViewById(R.id.txtview1);
		SelectionTouchListener myOnTouchListener = new SelectionTouchListener(this);
		txtView.setOnTouchListener(myOnTouchListener);
	}
}
