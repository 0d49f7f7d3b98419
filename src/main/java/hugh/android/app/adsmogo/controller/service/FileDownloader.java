/*
 * Downloads a URL into a local file on its own thread and reports progress through getters that
 * callers poll. Callers start the thread and read isFinished, isFailed and getDownloaded until one
 * of the flags is set. An exception during connect, read or write ends the run with failed set.
 */
package hugh.android.app.adsmogo.controller.service;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.net.URL;
import java.net.URLConnection;

public final class FileDownloader extends Thread {

	private File file;

	private URL url;

	private boolean finished = false;

	private int downloaded = 0;

	private boolean failed = false;

	public FileDownloader(URL url, File file) {
		this.url = url;
		this.file = file;
	}

	public boolean isFinished() {
		return finished;
	}

	public int getDownloaded() {
		return downloaded;
	}

	public boolean isFailed() {
		return failed;
	}

	@Override
	public void run() {
		final int bufferSize = 1024;
		int readBytes = -1;
		byte[] buffer = new byte[bufferSize];

		try {
			URLConnection con = url.openConnection();
			con.setConnectTimeout(50000);
			con.setReadTimeout(50000);
			con.setAllowUserInteraction(true);
			// Mode rwd writes the file content synchronously to storage, and setLength(0)
			// truncates any earlier copy so each run starts from empty.
			RandomAccessFile outputFile = new RandomAccessFile(file, "rwd");
			outputFile.setLength(0);
			BufferedInputStream inputStream = new BufferedInputStream(
					con.getInputStream(), bufferSize);
			failed = false;
			while ((readBytes = inputStream.read(buffer, 0, buffer.length)) != -1) {
				outputFile.write(buffer, 0, readBytes);
				// downloaded never exceeds the bytes on disk: writing 1024 bytes onto 2048 makes
				// file.length() 3072, and the count becomes 3072.
				if (downloaded + readBytes > file.length()) {
					downloaded = (int) file.length();
					finished = true;
				} else {
					downloaded += readBytes;
				}
			}
			finished = true;
			inputStream.close();
			outputFile.close();

		} catch (Exception e) {
			e.printStackTrace();
			failed = true;
		}
		super.run();
	}
}
