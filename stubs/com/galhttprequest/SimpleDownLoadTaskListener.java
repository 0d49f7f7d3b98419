/*
 * STAND-IN: the plain listener of an outside download helper library: it tells the user how the
 * download went.
 */
package com.galhttprequest;

import android.content.Context;
import android.widget.Toast;

public class SimpleDownLoadTaskListener {
	private final Context context;

	public SimpleDownLoadTaskListener(Context context) {
		this.context = context;
	}

	public void onLoadSuccess(String savePath) {
		Toast.makeText(context, "下载完成：" + savePath, Toast.LENGTH_LONG).show();
	}

	public void onLoadFailed(String url) {
		Toast.makeText(context, "下载失败：" + url, Toast.LENGTH_LONG).show();
	}
}
