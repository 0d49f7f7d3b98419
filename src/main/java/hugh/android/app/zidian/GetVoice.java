/*
 * Downloads pronunciation audio files into a folder on external storage and hosts the screen that
 * drives the download. onCreate builds a VoiceDownloadThread that reports to a handler bound to
 * this activity, and wires the start and cancel buttons to listeners that use it.
 */
package hugh.android.app.zidian;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.widget.Button;
import android.widget.ProgressBar;

import hugh.android.app.common.MyActivity;
import hugh.gfddtrum.daquan.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class GetVoice extends MyActivity {

	ProgressBar progressBar;

	VoiceDownloadThread downloadTask;

	Context context=null;

	final Handler handler=new VoiceProgressHandler(this);

	/**
	 * 下载发音文件
	 */
	public static void downloadVoice(String fileName){
		// Fetches one file by name from the fixed pinyin audio server and streams it to disk in
		// 1024-byte chunks.
		OutputStream os=null;
		String url="http://dir.eguidedog.net/ekho/pinyin/"+fileName;
		InputStream is=null;
		File mp3File=null;
		boolean partial=false;
		try{

			HttpURLConnection conn=(HttpURLConnection)new URL(url).openConnection();

			// saved where VoiceDownloadThread looks for it and Basic plays it
			mp3File=new File(Environment.getExternalStorageDirectory()+"/hugh.android/pinyin/"+fileName);
			mp3File.getParentFile().mkdirs();

			is=conn.getInputStream();

			// An existing file is kept and nothing is written, so a file already on disk is never
			// downloaded again.
			if(!mp3File.exists()){
				mp3File.createNewFile();
				// partial stays true from creation until the last byte is flushed, so any failure
				// in between makes the finally block delete the half-written file; a failure
				// before creation deletes nothing.
				partial=true;
			}else{
				System.out.println("exits");
				return;
			}
			os=new FileOutputStream(mp3File);

			byte[] buf=new byte[1024];
			int len;
			while((len=is.read(buf))!=-1){
				os.write(buf,0,len);
			}
			os.flush();
			partial=false;
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			try {
				if(os!=null){
					os.close();
				}
				if(is!=null){
					is.close();
				}
			} catch (IOException e) {

			}
			if(partial){
				mp3File.delete();
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.getvoice);
		context=this;
		progressBar=(ProgressBar)findViewById(R.id.pb_done);
		progressBar.setMax(2064);
		progressBar.setProgress(100);

		downloadTask=new VoiceDownloadThread(this,handler);

		// 设置监听器
		Button startButton=(Button) findViewById(R.id.btn_down);
		Button cancelButton=(Button) findViewById(R.id.btn_canceldown);

		startButton.setOnClickListener(new VoiceStartClickListener(this));
		cancelButton.setOnClickListener(new VoiceResumeClickListener(this));
	}

}
