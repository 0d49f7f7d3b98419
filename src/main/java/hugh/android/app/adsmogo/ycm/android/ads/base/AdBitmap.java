/*
 * Pairs a Bitmap with x and y offsets and a delay value, all fixed at construction.
 */
package hugh.android.app.adsmogo.ycm.android.ads.base;

import android.graphics.Bitmap;

public class AdBitmap {
	private Bitmap mBitmap;

	private int offsetX;
	private int offsetY;
	private int delay = 100;

	public AdBitmap(Bitmap bitmap, int offsetX, int offsetY, int delay) {
		mBitmap = bitmap;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.delay = delay;
	}

	/**
	 * Copies the pixels into a new mutable Bitmap with the same config, so the clone can be
	 * changed independently; a null bitmap makes this throw.
	 */
	@Override
	public AdBitmap clone() {
		return new AdBitmap(
				mBitmap.copy(mBitmap.getConfig(), true),
				offsetX,
				offsetY,
				delay);
	}

	public Bitmap getBitmap() {
		return mBitmap;
	}

	public int getDelay() {
		return delay;
	}

	public int getOffsetX() {
		return offsetX;
	}

	public int getOffsetY() {
		return offsetY;
	}
}
