/*
 * STAND-IN: the request of an outside download helper library: what to fetch and where to save it.
 */
package com.galhttprequest;

import android.content.Context;

public class GalDownloadParams {
	final String url;
	final String fileName;
	final String savePath;
	final Context context;
	final int id;

	public GalDownloadParams(String url, String fileName, String savePath, Context context, int id) {
		this.url = url;
		this.fileName = fileName;
		this.savePath = savePath;
		this.context = context;
		this.id = id;
	}
}
