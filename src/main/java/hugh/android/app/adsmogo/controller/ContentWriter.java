/*
 * Streams a string as a UTF-8 request body for the HttpClient EntityTemplate built in
 * AdsmogoNetWorkHelper.
 */
package hugh.android.app.adsmogo.controller;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.apache.http.entity.ContentProducer;

final class ContentWriter implements ContentProducer {
	private String content;
	ContentWriter(final String con) {
		this.content = con;
	}
	@Override
	public final void writeTo(OutputStream out) throws IOException {
		Writer niew = new OutputStreamWriter(out, "UTF-8");
		// A null content is sent as an empty body
		if (content != null) {
			niew.write(content);
		}
		niew.flush();
		// Closing the writer also closes the passed output stream.
		niew.close();
	}
}
