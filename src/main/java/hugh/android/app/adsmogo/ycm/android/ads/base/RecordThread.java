package hugh.android.app.adsmogo.ycm.android.ads.base;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;

import hugh.android.app.adsmogo.ycm.android.ads.util.LogUtil;

/**
 * Listens to the microphone for a blow. About ten times a second it sends the handler an empty
 * message whose what is the loudness of the last samples in decibels (0 for silence).
 */
public class RecordThread extends Thread {
	private static final int SAMPLE_RATE = 8000;
	private Handler mHandler;
	private volatile boolean isRun = false;

	public RecordThread(Handler handler) {
		super("RecordThread");
		mHandler = handler;
	}

	public void startBlow() {
		if (!isRun && getState() == State.NEW) {
			isRun = true;
			start();
		}
	}

	public void stopBlow() {
		isRun = false;
	}

	@Override
	public void run() {
		AudioRecord audioRecord = null;
		try {
			int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
					AudioFormat.ENCODING_PCM_16BIT);
			if (bufferSize <= 0) {
				bufferSize = SAMPLE_RATE / 5;
			}
			audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
					AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
			short[] buffer = new short[bufferSize];
			audioRecord.startRecording();
			while (isRun) {
				int read = audioRecord.read(buffer, 0, bufferSize);
				long sum = 0;
				for (int i = 0; i < read; i++) {
					sum += buffer[i] * buffer[i];
				}
				int level = 0;
				if (read > 0 && sum > 0) {
					level = (int) (10 * Math.log10((double) sum / read));
				}
				mHandler.sendEmptyMessage(level);
				Thread.sleep(100);
			}
		} catch (Exception e) {
			LogUtil.addErrorLog("RecordThread error:" + e.toString());
		} finally {
			isRun = false;
			if (audioRecord != null) {
				try {
					audioRecord.stop();
				} catch (IllegalStateException e) {
				}
				audioRecord.release();
			}
		}
	}
}
