/*
 * Plays an animated GIF inside an ImageView by redrawing each decoded frame into one reusable
 * bitmap, mCurrPic. Each setGif variant stops the previous animation, blanks the view, loads a
 * GifEngine, picks a frame rate, sizes the bitmap to the GIF and starts a Timer with a period of
 * 1000/mSpeed ms. handleMessage runs on the looper of the thread that built the view, since init
 * creates the Handler there; it draws the current frame, advances the engine and may slow the
 * timer. stopGif and onDetachedFromWindow end the timer and release the engine and bitmap.
 */
package hugh.android.app.adsmogo.ycm.android.ads.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

import hugh.android.app.adsmogo.ycm.android.ads.base.AdBitmap;
import hugh.android.app.adsmogo.ycm.android.ads.base.GifEngine;
import hugh.android.app.adsmogo.ycm.android.ads.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;

public class GifImageView extends ImageView implements Handler.Callback {
	
	private Bitmap mCurrPic;
	private GifEngine mGif;
	private Timer mGifTimer;
	
	private float mSpeed = 12;		//Default 12 frames-per-second
	/**
	 * Once setGifSpeed sets this it is never cleared, so frame delays stop lowering mSpeed and
	 * stopGif keeps the chosen rate.
	 */
	private boolean mIsSetSpeed = false;
	Handler mGifMsgHandler;


	public GifImageView(Context context) {
		super(context);
		init();
	}

	public GifImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public GifImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * Uses the GIF's size when loaded, else the view's hit rect; setGif calls it before loading
	 * (blank at view size) and after (GIF size). A zero size leaves the bitmap untouched.
	 */
	private void clearGif() {
		try {
			Rect rect = new Rect();
			this.getHitRect(rect);
			int w = rect.width();
			int h = rect.height();
			if(mGif != null) {
				w = mGif.getWidth();
				h = mGif.getHeight();
			}
			
			if(w <= 0 || h <= 0)
				return;
	
			if(mCurrPic != null)
				mCurrPic.recycle();
	
			mCurrPic = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
			Utils.setSuitableBitmap(this, mCurrPic);
		}catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void drawGifFrame(AdBitmap frame) {
		if(this.mCurrPic == null || mGif == null
				|| this.mCurrPic.getWidth() <= 0
				|| this.mCurrPic.getHeight() <= 0
				|| mGif.getWidth() <= 0
				|| mGif.getHeight() <= 0)
			return;

		Canvas canvas = new Canvas();
		// Canvas needs a mutable bitmap and one from setBmp may be immutable, so it is copied and
		// the original recycled.
		if(!this.mCurrPic.isMutable()) {
			Bitmap temp = this.mCurrPic;
			this.mCurrPic = this.mCurrPic.copy(Bitmap.Config.ARGB_4444, true);
			temp.recycle();
		}
		canvas.setBitmap(this.mCurrPic);
		float scaleW = (float)this.mCurrPic.getWidth() / (float)this.mCurrPic.getHeight();
		float gifW = (float)mGif.getWidth() / (float)mGif.getHeight();

		int w = 0;
		int h = 0;
		// Aspect fit: a 200x100 bitmap (ratio 2) and a 100x100 GIF (ratio 1) give w=h=100 with a
		// 50-pixel margin each side, before the frame offset is scaled by w/gifWidth.
		if(scaleW > gifW) {
			h = this.mCurrPic.getHeight();
			w = Math.round((float)h * gifW);
		}else {
			w = this.mCurrPic.getWidth();
			h = Math.round((float)w / gifW);
		}

		int x = (this.mCurrPic.getWidth() - w) / 2 + frame.getOffsetX() * w / mGif.getWidth();
		int y = (this.mCurrPic.getHeight() - h) / 2 + frame.getOffsetY() * h / mGif.getHeight();
		Rect src = new Rect(0, 0, frame.getBitmap().getWidth(), frame.getBitmap().getHeight());
		// A frame can cover part of the GIF, so its own size is scaled by the same factors.
		Rect dst = new Rect(x, y, x + w * frame.getBitmap().getWidth() / mGif.getWidth(), y + h * frame.getBitmap().getHeight() / mGif.getHeight());
		canvas.drawBitmap(frame.getBitmap(), src, dst, null);

		canvas.save();
	}

	@Override
	public boolean handleMessage(Message msg) {
		if(mGif != null) {
			try {
				AdBitmap currFrame = mGif.getImage();
				// Read before advancing, so each message shows the current frame.
				mGif.nextFrame();
				if(currFrame != null
						&& currFrame.getBitmap() != null
						&& !currFrame.getBitmap().isRecycled()) {
					if(this.mCurrPic  == null)
						clearGif();

					if(this.mCurrPic != null) {
						drawGifFrame(currFrame);
						setImageBitmap(mCurrPic);
					}

					// Only lowers the rate: a 250 ms delay gives 4 fps, below 12, so the timer
					// restarts at 250 ms; delays up to 100 ms count as 100, capping derived rates
					// at 10 fps.
					if(!mIsSetSpeed) {
						int delay = currFrame.getDelay();
						if(delay <= 100)
							delay = 100;
						float speed = 1000.f / (float)delay;
						if(speed < mSpeed) {
							mSpeed = speed;
							mGifTimer.cancel();
							startGif();
						}
					}
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
		}

		// False lets the Handler also run its own handleMessage.
		return false;
	}

	private void init() {
		mGifMsgHandler = new Handler(this);
	}

	private void loadGifFromStream(InputStream srcStream) {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();

		try {
			int b = -1;
			// Reads the whole stream into memory byte by byte; on IOException mGif is unchanged
			// and both streams still close.
			while((b = srcStream.read()) != -1)
				outStream.write(b);
			mGif = GifEngine.CreateGifImage(outStream.toByteArray());
			
		}catch (IOException ioe) {
			ioe.printStackTrace();
		}finally {
			Utils.closeStream(outStream);
			Utils.closeStream(srcStream);
		}
	}

	private void loadGifSpeed() {
		// Same floor and lower-only rule as handleMessage, applied to the first frame before the
		// timer starts.
		if(!mIsSetSpeed && mGif != null && mGif.getImage() != null) {
			int delay = mGif.getImage().getDelay();
			if(delay <= 100)
				delay = 100;
			float speed =  1000.f / delay;
			if(speed < mSpeed)
				mSpeed = speed;
		}
	}

	@Override 
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		//Make sure when this view removed from parent that stop Gif first,
		//then release Gif picture memory
		stopGif();

		if(mCurrPic != null && !mCurrPic.isRecycled())
			mCurrPic.recycle();

		setImageBitmap(null);
	}

	private void startGif() {
		int speed = 100;
		// Zero falls back to 100 ms; 12 fps gives (int)(1000/12) = 83 ms.
		if(mSpeed != 0f)
			speed = (int) (1000.0 / mSpeed);
		mGifTimer = new Timer();
		mGifTimer.schedule(new GifFrameTimerTask(this), 0, speed);
	}


	public Bitmap getImageBitmap() {
		
		return mCurrPic;
	}

	public void setBmp(Bitmap bmp) {
		// A null bitmap only stops the animation and keeps the current picture.
		stopGif();

		if(bmp != null) {
			if(mCurrPic != null && !mCurrPic.isRecycled())
				mCurrPic.recycle();

			mCurrPic = bmp;
			Utils.setSuitableBitmap(this, mCurrPic);
		}
	}

	public void setGif(int rawResId) {
		try {
			stopGif();
			clearGif();
			loadGifFromStream(getResources().openRawResource(rawResId));
			loadGifSpeed();
			clearGif();
			startGif();
		}catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void setGif(GifEngine gif) {
		stopGif();
		clearGif();
		mGif = gif;
		loadGifSpeed();
		clearGif();
		startGif();
	}

	public void setGif(InputStream srcStream) {
		try {
			stopGif();
			clearGif();
			loadGifFromStream(srcStream);
			loadGifSpeed();
			clearGif();
			startGif();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setGifSpeed(int speed) {
		// A running timer keeps its period; the new rate applies at the next startGif.
		mSpeed = speed;
		mIsSetSpeed = true;
	}

	public void stopGif() {
		if(mGifTimer != null) {
			//Remove Gif update frame Message to make sure Gif update task stop imediate
			mGifMsgHandler.removeMessages(1);

			mGifTimer.cancel();
			// The rate resets to the default of 12 fps for the next GIF, unless a rate was set.
			if(!mIsSetSpeed)
				mSpeed = 12;
		}

		if(mGif != null){
			mGif.dispose();
			mGif = null;
		}
	}

}
