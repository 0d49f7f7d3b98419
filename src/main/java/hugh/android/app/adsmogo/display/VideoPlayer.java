package hugh.android.app.adsmogo.display;

import android.content.Context;
import android.widget.VideoView;

/**
 * The player of an interstitial video in AdsmogoWebView: a VideoView that fills the space it is
 * given, whatever the video's own size.
 */
public class VideoPlayer extends VideoView {

	public VideoPlayer(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
	}
}
