package hugh.android.app.adsmogo.util;

/**
 * Full screen, or shrunk and pinned to the top or bottom.
 */
public enum AdsmogoSplashMode {
	FULLSCREEN,	//最大化
	TOP,		//最小化并贴顶
	BOTTOM		//最小化并置底
}
