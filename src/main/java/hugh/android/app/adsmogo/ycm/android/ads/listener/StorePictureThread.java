/*
 * Saves a picture requested from JavaScript to the device gallery on its own thread, then reports
 * the result through the JavascriptInterface's handler. It reads the url field from the JSON
 * parameters, URL-decodes it as UTF-8 and fetches it with getPicture. The stream is decoded to a
 * bitmap, inserted into MediaStore, and followed by a media-scan broadcast. Each outcome sends
 * message 1009 with a storePicture boolean. Thrown failures also send message 1010 carrying the
 * error text and the action storePicture, and write an error log.
 */
package hugh.android.app.adsmogo.ycm.android.ads.listener;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;

import hugh.android.app.adsmogo.ycm.android.ads.util.LogUtil;
import hugh.android.app.adsmogo.ycm.android.ads.util.Utils;

import java.io.File;
import java.io.InputStream;
import java.net.URLDecoder;

import org.json.JSONObject;

final class StorePictureThread extends Thread {

	private JavascriptInterface jsInterface;
	private String jsonParams;

	StorePictureThread(JavascriptInterface jsInterface, String jsonParams) {
		this.jsInterface = jsInterface;
		this.jsonParams = jsonParams;
	}

	@Override
	public final void run() {
		try {
			// Malformed JSON throws here and ends in the catch block's failure path.
			String url = URLDecoder.decode(JavascriptInterface.getJsonValue(
					new JSONObject(this.jsonParams), "url"), "utf-8");
			InputStream stream = this.jsInterface.getPicture(url);
			Message message;
			Bundle bundle;
			if (stream != null) {
				Bitmap bitmap = Utils.convertStreamToBitmap(stream);

				// The title embeds the current time in milliseconds, so saves made in different
				// milliseconds get different names.
				String imageName = "picture-" + System.currentTimeMillis()
						+ ".jpg";
				String imageUri = MediaStore.Images.Media.insertImage(
						this.jsInterface.context.getContentResolver(),
						bitmap, imageName, "");
				// A null result from insertImage becomes an exception, so it takes the same path
				// as other failures, including the 1010 error message.
				if (imageUri == null)
					throw new Exception("storePicture error");
			 
				Intent intent = new Intent(
						"android.intent.action.MEDIA_SCANNER_SCAN_FILE");
				Uri uri = Uri.fromFile(new File(imageUri));
				intent.setData(uri);
				this.jsInterface.context.sendBroadcast(intent);
				message = this.jsInterface.mHandler.obtainMessage(1009);
				bundle = new Bundle();
				bundle.putBoolean("storePicture", true);
				message.setData(bundle);
				this.jsInterface.mHandler.sendMessage(message);
			} else {
				Message failureMessage = this.jsInterface.mHandler
						.obtainMessage(1009);
				bundle = new Bundle();
				bundle.putBoolean("storePicture", false);
				failureMessage.setData(bundle);
				this.jsInterface.mHandler.sendMessage(failureMessage);
			}
		} catch (Exception e) {
			Message failureMessage = this.jsInterface.mHandler
					.obtainMessage(1009);
			Bundle bundle = new Bundle();
			bundle.putBoolean("storePicture", false);
			failureMessage.setData(bundle);
			this.jsInterface.mHandler.sendMessage(failureMessage);
			String error = "Exception storePicture event javascript: "
					+ e.getMessage();
			Message errorMessage = this.jsInterface.mHandler
					.obtainMessage(1010);
			Bundle errorBundle = new Bundle();
			errorBundle.putString("error.Message", error);
			errorBundle.putString("error.Action", "storePicture");
			errorMessage.setData(errorBundle);
			this.jsInterface.mHandler.sendMessage(errorMessage);
			LogUtil.addErrorLog(error);
		}
	}
}
