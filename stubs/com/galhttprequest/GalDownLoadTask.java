/*
 * STAND-IN: the download task of an outside download helper library. It really downloads: each
 * request's URL is fetched over HTTP and saved to its path; the listener hears how it went.
 */
package com.galhttprequest;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class GalDownLoadTask extends AsyncTask<GalDownloadParams, Integer, GalDownloadParams> {
	private final SimpleDownLoadTaskListener listener;
	private GalDownloadParams failed;

	public GalDownLoadTask(Context context, SimpleDownLoadTaskListener listener) {
		this.listener = listener;
	}

	@Override
	protected GalDownloadParams doInBackground(GalDownloadParams... params) {
		for (GalDownloadParams p : params) {
			File file = new File(p.savePath);
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(p.url).openConnection();
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					throw new java.io.IOException("HTTP " + conn.getResponseCode() + " " + p.url);
				}
				file.getParentFile().mkdirs();
				InputStream in = conn.getInputStream();
				OutputStream out = new FileOutputStream(file);
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) > 0) {
					out.write(buf, 0, n);
				}
				out.close();
				in.close();
			} catch (Exception e) {
				file.delete();
				failed = p;
				return null;
			}
		}
		return params.length > 0 ? params[params.length - 1] : null;
	}

	@Override
	protected void onPostExecute(GalDownloadParams done) {
		if (done != null) {
			listener.onLoadSuccess(done.savePath);
		} else {
			listener.onLoadFailed(failed == null ? null : failed.url);
		}
	}
}
