/*
 * Background thread that deletes the file at the web view's videoPath if it exists and logs
 * whether the delete succeeded.
 */
package hugh.android.app.adsmogo.display;

import hugh.android.app.adsmogo.util.L;

import java.io.File;

final class VideoDeleter extends Thread {

	private WebViewVideoErrorListener info;

	VideoDeleter(WebViewVideoErrorListener webviewvideoerrorlistener) {
		super();
		info = webviewvideoerrorlistener;
	}

	@Override
	public final void run() {
		File file = new File(info.webView.videoPath);
		if (file.exists()) {
			L.d("AdsMOGO SDK",
					(new StringBuilder("Delete local video is ")).append(file.delete()).toString());
		}
	}
}
