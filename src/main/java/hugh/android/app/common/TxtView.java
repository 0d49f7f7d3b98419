package hugh.android.app.common;

import android.content.Context;
import android.text.Editable;
import android.text.Layout;
import android.text.Selection;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * Read-only EditText whose context menu turns on a custom drag-to-select mode.
 */
public class TxtView extends EditText {
	
	boolean selecting = false;
	int startLine = 0;
	int startOffset = 0;
	Context context;
	
	/**
	 * Leaves selection mode and hides the cursor again.
	 */
	public final void clearSelection() {
		Editable spanText = getEditableText();
		Selection.removeSelection(spanText);
		selecting = false;
		setCursorVisible(false);
	}
	
	public final boolean isSelecting() {
		return selecting;
	}
	
	/**
	 * Id 0 is the only item added in onCreateContextMenu; any other id returns false.
	 */
	public final boolean onMenuSelected(int id) {
		switch (id) {
		case 0:
			selecting = true;
			setCursorVisible(true);
			requestFocus();
			Notifier.showToast(context, "划屏幕选择生字>>", false);
			return true;
		}
		return false;
	}

	@Override
	public boolean getDefaultEditable() {
		return false;
	}

	public TxtView(Context context) {
		super(context);
		this.context = context;
	}

	public TxtView(Context context, AttributeSet attrs) {

		super(context, attrs);
		this.context = context;
	}

	@Override
	protected void onCreateContextMenu(ContextMenu menu) {
		MenuItem.OnMenuItemClickListener listener = new LookupMenuClickListener(this,(byte)0);
		menu.add(0, 0, 0, "划选生字反查").setOnMenuItemClickListener(listener);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// In selection mode, touches are handled here and never reach EditText. True is returned
		// in both branches.
		if (selecting) {
			int action = event.getAction();
			Layout layout = getLayout();
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				// Adding getScrollY turns the touch y into layout coordinates when the text is
				// scrolled.
				startLine = layout.getLineForVertical(getScrollY()
						+ (int) event.getY());
				startOffset = layout.getOffsetForHorizontal(startLine,
						(int) event.getX());
				Selection.setSelection(getEditableText(), startOffset);
				break;
			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_UP:
				// startLine is reused for the current line, since startOffset alone keeps the
				// anchor. The offsets are ordered so a backward drag also selects.
				startLine = layout.getLineForVertical(getScrollY()
						+ (int) event.getY());
				int endOffset = layout.getOffsetForHorizontal(startLine,
						(int) event.getX());
				if (endOffset > startOffset) {
					Selection.setSelection(getEditableText(), startOffset,
							endOffset);
				} else {
					Selection.setSelection(getEditableText(), endOffset,
							startOffset);
				}
				break;
			}
		} else {
			super.onTouchEvent(event);
		}
		return true;
	}

}
