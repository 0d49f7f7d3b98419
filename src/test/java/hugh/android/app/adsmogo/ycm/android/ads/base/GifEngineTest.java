package hugh.android.app.adsmogo.ycm.android.ads.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GifEngineTest {
	/**
	 * 4x2: a red row over a blue row (100 ms), then at (2,1) a green pixel beside a transparent one.
	 */
	public static final byte[] GIF = { 71, 73, 70, 56, 57, 97, 4, 0, 2, 0, -127, 0, 0, -1, 0, 0, 0, 0, -1, 0, -1, 0, 0,
			0, 0, 33, -7, 4, 0, 10, 0, 0, 0, 44, 0, 0, 0, 0, 4, 0, 2, 0, 0, 2, 5, 4, 8, 48, 97, 82, 0, 33, -7, 4, 1, 10, 0,
			3, 0, 44, 2, 0, 1, 0, 2, 0, 1, 0, 0, 2, 2, -44, 10, 0, 59 };

	@Test
	public void decodesEachFrameAtItsOffsetWithItsTransparency() {
		GifEngine gif = GifEngine.CreateGifImage(GIF);
		assertEquals(4, gif.getWidth());
		assertEquals(2, gif.getHeight());
		AdBitmap first = gif.getImage();
		assertEquals(Color.RED, first.getBitmap().getPixel(3, 0));
		assertEquals(Color.BLUE, first.getBitmap().getPixel(0, 1));
		assertEquals(100, first.getDelay());
		gif.nextFrame();
		AdBitmap second = gif.getImage();
		assertEquals(2, second.getOffsetX());
		assertEquals(1, second.getOffsetY());
		assertEquals(Color.GREEN, second.getBitmap().getPixel(0, 0));
		assertEquals(Color.TRANSPARENT, second.getBitmap().getPixel(1, 0));
		gif.nextFrame();
		assertEquals(first, gif.getImage());
		assertNull(GifEngine.CreateGifImage("not a gif".getBytes()));
	}
}
