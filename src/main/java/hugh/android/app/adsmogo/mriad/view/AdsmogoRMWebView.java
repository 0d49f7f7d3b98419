package hugh.android.app.adsmogo.mriad.view;

import android.app.Activity;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import hugh.android.app.adsmogo.mriad.util.AdsmogoPlayerListener;
import hugh.android.app.adsmogo.util.L;

/**
 * The web view of a rich-media (MRAID) ad. Its page reaches it through the mogo bridge scripts,
 * which call the JavaScript object "mogoRmBridge": open a link, expand to the whole screen,
 * resize, close, use its own close button, play a video. The listener hears of each, of the
 * loaded page (onAdSucceed) and of a failed one (onAdFailure); onAdStop and onAdStart tell when
 * the ad holds the screen (expanded, or playing a video) and when it gives it back.
 */
public class AdsmogoRMWebView extends WebView {

	public enum ViewState {
		DEFAULT, RESIZED, EXPANDED, HIDDEN
	}

	/** What the ad does, as the adapter hears it. */
	public interface AdsmogoRmViewListener {
		void handleRequest(String url);

		void onAdFailure();

		void onAdStart();

		void onAdStop();

		void onAdSucceed();

		/** True when the listener closed the ad itself; else the view hides. */
		boolean onDefaultClose();

		/** True when the listener expanded the ad itself; else the view takes the screen. */

		boolean onExpand();

		boolean onExpandClose();

		/** True when the listener resized the ad itself; else the view takes the size asked. */
		boolean onResize();

		boolean onResizeClose();
	}

	private static final String BRIDGE_HOST = "http://my.adsmogo.com/SDK/IOS/rm/mogoRM/";
	private static final int PLAYER_ID = 102;

	private final Activity activity;
	private final AdsmogoRmViewListener listener;
	private final boolean interstitial;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private ViewState state = ViewState.DEFAULT;
	private boolean useCustomClose = false;
	private boolean loaded = false;
	private ViewGroup.LayoutParams defaultParams;
	private View background;

	/** interstitial: the ad is shown full screen (an interstitial) rather than in a banner. */
	public AdsmogoRMWebView(Activity activity, AdsmogoRmViewListener listener, boolean interstitial) {
		super(activity);
		this.activity = activity;
		this.listener = listener;
		this.interstitial = interstitial;
		getSettings().setJavaScriptEnabled(true);
		setHorizontalScrollBarEnabled(false);
		setVerticalScrollBarEnabled(false);
		addJavascriptInterface(new Bridge(), "mogoRmBridge");
		setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				if (!loaded) {
					loaded = true;
					fire("{state:'default',placementType:'" + (AdsmogoRMWebView.this.interstitial ? "interstitial" : "inline") + "'}");
					AdsmogoRMWebView.this.listener.onAdSucceed();
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				L.e("AdsMOGO SDK", "rm page err:" + description);
				AdsmogoRMWebView.this.listener.onAdFailure();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				AdsmogoRMWebView.this.listener.handleRequest(url);
				return true;
			}
		});
	}

	/** The page with the MRAID script replaced by the mogo bridge scripts; null without one. */
	public static String withBridge(String html) {
		if (html == null || html.indexOf("mraid.js") <= 0) {
			return null;
		}
		return html.replace("\"mraid.js\"", "\"" + BRIDGE_HOST + "android_mogo_bridge.js\"></script>"
				+ "<script type=\"application/javascript\" src=\"" + BRIDGE_HOST + "android_mraid.js\"");
	}

	public boolean getUseCustomClose() {
		return useCustomClose;
	}

	/** The interstitial holding the ad is shown. */
	public void onShowFull() {
		fire("{viewable:true}");
	}

	/** The interstitial holding the ad is closed. */
	public void onCloseFull() {
		fire("{viewable:false}");
	}

	private void fire(String change) {
		loadUrl("javascript:window.mraidbridge&&mraidbridge.fireChangeEvent(" + change + ")");
	}

	private ViewGroup root() {
		return (ViewGroup) activity.findViewById(android.R.id.content);
	}

	void expand() {
		if (state == ViewState.EXPANDED || listener.onExpand()) {
			return;
		}
		defaultParams = getLayoutParams();
		background = new View(activity);
		background.setBackgroundColor(Color.argb(160, 0, 0, 0));
		background.setOnTouchListener(new BackgroundTouchListener());
		root().addView(background, new FrameLayout.LayoutParams(-1, -1));
		setLayoutParams(sized(defaultParams, -1, -1));
		state = ViewState.EXPANDED;
		fire("{state:'expanded'}");
		listener.onAdStop();
	}

	void resize(int width, int height) {
		if (listener.onResize()) {
			return;
		}
		if (state == ViewState.DEFAULT) {
			defaultParams = getLayoutParams();
		}
		float density = getResources().getDisplayMetrics().density;
		setLayoutParams(sized(defaultParams, (int) (width * density), (int) (height * density)));
		state = ViewState.RESIZED;
		fire("{state:'resized'}");
	}

	void close() {
		switch (ViewStateSwitchMap.$SwitchMap$hugh$android$app$adsmogo$mriad$view$AdsmogoRMWebView$ViewState[state.ordinal()]) {
		case 1:
			setLayoutParams(defaultParams);
			state = ViewState.DEFAULT;
			listener.onResizeClose();
			fire("{state:'default'}");
			break;
		case 2:
			root().removeView(background);
			background = null;
			setLayoutParams(defaultParams);
			state = ViewState.DEFAULT;
			listener.onExpandClose();
			fire("{state:'default'}");
			listener.onAdStart();
			break;
		case 3:
			if (!listener.onDefaultClose()) {
				setVisibility(View.GONE);
				state = ViewState.HIDDEN;
				fire("{state:'hidden'}");
			}
			break;
		default:
			break;
		}
	}

	/** Plays the video over the screen (the player, id 102); the ad comes back when it ends. */
	void playVideo(String url) {
		RelativeLayout player = new RelativeLayout(activity);
		player.setId(PLAYER_ID);
		player.setBackgroundColor(Color.BLACK);
		VideoView video = new VideoView(activity);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		player.addView(video, params);
		final AdsmogoPlayerListener playerListener = new PlayerCompletionListener(this);
		video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				playerListener.onPrepared();
			}
		});
		video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				playerListener.onComplete();
			}
		});
		video.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				playerListener.onError();
				return true;
			}
		});
		root().addView(player, new FrameLayout.LayoutParams(-1, -1));
		setVisibility(View.INVISIBLE);
		access$3300(this, true, true);
		video.setVideoURI(Uri.parse(url));
		video.start();
	}

	/** The video of the ad started (playing) or ended; while it plays the ad holds the screen. */
	static void access$3300(AdsmogoRMWebView view, boolean playing, boolean fullScreen) {
		view.fire("{video:" + playing + ",fullScreen:" + fullScreen + "}");
		if (playing) {
			view.listener.onAdStop();
		} else {
			view.listener.onAdStart();
		}
	}

	private static ViewGroup.LayoutParams sized(ViewGroup.LayoutParams params, int width, int height) {
		ViewGroup.LayoutParams copy = params instanceof RelativeLayout.LayoutParams
				? new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams) params)
				: params == null ? new ViewGroup.LayoutParams(-1, -1) : new ViewGroup.LayoutParams(params);
		copy.width = width;
		copy.height = height;
		return copy;
	}

	/** The calls of the bridge scripts; they come on the page's thread and run on the UI thread. */
	private final class Bridge {
		/** action: "open" (with the link), "expand", "resize" (with "width,height"), "close", "playVideo" (with its URL). */
		private void run(final String action, final String value) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if ("open".equals(action)) {
						listener.handleRequest(value);
					} else if ("expand".equals(action)) {
						AdsmogoRMWebView.this.expand();
					} else if ("resize".equals(action)) {
						String[] size = value.split(",");
						AdsmogoRMWebView.this.resize(Integer.parseInt(size[0].trim()), Integer.parseInt(size[1].trim()));
					} else if ("close".equals(action)) {
						AdsmogoRMWebView.this.close();
					} else if ("playVideo".equals(action)) {
						AdsmogoRMWebView.this.playVideo(value);
					}
				}
			});
		}

		@JavascriptInterface
		public void open(String url) {
			run("open", url);
		}

		@JavascriptInterface
		public void expand() {
			run("expand", null);
		}

		@JavascriptInterface
		public void resize(int width, int height) {
			run("resize", width + "," + height);
		}

		@JavascriptInterface
		public void close() {
			run("close", null);
		}

		@JavascriptInterface
		public void useCustomClose(boolean use) {
			useCustomClose = use;
		}

		@JavascriptInterface
		public void playVideo(String url) {
			run("playVideo", url);
		}
	}
}
