package hugh.android.app.adsmogo.ycm.android.ads.base;

import android.graphics.Bitmap;

import hugh.android.app.adsmogo.ycm.android.ads.util.LogUtil;

import java.util.ArrayList;

/**
 * Decodes a GIF into its frames. Each frame is the image of one GIF image block, placed at its
 * offset on the GIF's canvas and shown for its delay; its transparent pixels let the earlier frames
 * show through.
 */
public class GifEngine {
	private static final int MAX_CODES = 4096;

	private int width;
	private int height;
	private ArrayList<AdBitmap> frames = new ArrayList<AdBitmap>();
	private int current = 0;

	private byte[] data;
	private int pos;

	/**
	 * @return the decoded GIF, or null when the bytes hold no GIF frame
	 */
	public static GifEngine CreateGifImage(byte[] data) {
		GifEngine gif = new GifEngine();
		try {
			gif.decode(data);
		} catch (RuntimeException e) {
			LogUtil.addErrorLog("gif decode error:" + e.toString());
		}
		gif.data = null;
		return gif.frames.isEmpty() ? null : gif;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public AdBitmap getImage() {
		return frames.isEmpty() ? null : frames.get(current);
	}

	public void nextFrame() {
		if (!frames.isEmpty()) {
			current = (current + 1) % frames.size();
		}
	}

	public void dispose() {
		for (AdBitmap frame : frames) {
			frame.getBitmap().recycle();
		}
		frames.clear();
	}

	private int read() {
		return data[pos++] & 0xff;
	}

	private int readShort() {
		return read() | (read() << 8);
	}

	private int[] readColorTable(int size) {
		int[] table = new int[256];
		for (int i = 0; i < size; i++) {
			table[i] = 0xff000000 | (read() << 16) | (read() << 8) | read();
		}
		return table;
	}

	private void skipBlocks() {
		int size;
		while ((size = read()) > 0) {
			pos += size;
		}
	}

	private void decode(byte[] bytes) {
		data = bytes;
		if (bytes == null || bytes.length < 13 || bytes[0] != 'G' || bytes[1] != 'I' || bytes[2] != 'F') {
			return;
		}
		pos = 6;
		width = readShort();
		height = readShort();
		int packed = read();
		pos += 2;
		int[] globalTable = (packed & 0x80) != 0 ? readColorTable(2 << (packed & 7)) : null;
		int delay = 100;
		int transparent = -1;
		while (pos < data.length) {
			int code = read();
			if (code == 0x2C) {
				int x = readShort();
				int y = readShort();
				int w = readShort();
				int h = readShort();
				int flags = read();
				int[] table = (flags & 0x80) != 0 ? readColorTable(2 << (flags & 7)) : globalTable;
				byte[] pixels = decodeImageData(w * h);
				if (table == null || w == 0 || h == 0) {
					continue;
				}
				int[] colors = new int[w * h];
				for (int row = 0; row < h; row++) {
					int line = (flags & 0x40) != 0 ? interlacedLine(row, h) : row;
					for (int col = 0; col < w; col++) {
						int index = pixels[row * w + col] & 0xff;
						colors[line * w + col] = index == transparent ? 0 : table[index];
					}
				}
				frames.add(new AdBitmap(Bitmap.createBitmap(colors, w, h, Bitmap.Config.ARGB_8888), x, y, delay));
				delay = 100;
				transparent = -1;
			} else if (code == 0x21) {
				if (read() == 0xF9) {
					read();
					int gce = read();
					delay = readShort() * 10;
					int index = read();
					transparent = (gce & 1) != 0 ? index : -1;
					read();
				} else {
					skipBlocks();
				}
			} else {
				break;
			}
		}
	}

	// The line that the row-th decoded row of an interlaced image fills: passes every 8th line
	// from 0, every 8th from 4, every 4th from 2, every 2nd from 1.
	private static int interlacedLine(int row, int h) {
		int[] starts = { 0, 4, 2, 1 };
		int[] steps = { 8, 8, 4, 2 };
		for (int pass = 0; pass < 4; pass++) {
			int rows = (h - starts[pass] + steps[pass] - 1) / steps[pass];
			if (row < rows) {
				return starts[pass] + row * steps[pass];
			}
			row -= rows;
		}
		return row;
	}

	// LZW-decodes one image's data sub-blocks into pixelCount colour indexes.
	private byte[] decodeImageData(int pixelCount) {
		int minCodeSize = read();
		byte[] pixels = new byte[pixelCount];
		short[] prefix = new short[MAX_CODES];
		byte[] suffix = new byte[MAX_CODES];
		byte[] stack = new byte[MAX_CODES + 1];
		int clear = 1 << minCodeSize;
		int end = clear + 1;
		int available = clear + 2;
		int codeSize = minCodeSize + 1;
		int codeMask = (1 << codeSize) - 1;
		for (int c = 0; c < clear && c < MAX_CODES; c++) {
			suffix[c] = (byte) c;
		}
		int old = -1;
		int first = 0;
		int bits = 0;
		int datum = 0;
		int top = 0;
		int count = 0;
		int blockLeft = 0;
		boolean ended = false;
		while (count < pixelCount) {
			if (top == 0) {
				while (bits < codeSize && !ended) {
					if (blockLeft == 0) {
						blockLeft = read();
						if (blockLeft == 0) {
							ended = true;
							break;
						}
					}
					datum |= read() << bits;
					bits += 8;
					blockLeft--;
				}
				if (bits < codeSize) {
					break;
				}
				int code = datum & codeMask;
				datum >>= codeSize;
				bits -= codeSize;
				if (code == clear) {
					codeSize = minCodeSize + 1;
					codeMask = (1 << codeSize) - 1;
					available = clear + 2;
					old = -1;
					continue;
				}
				if (code == end) {
					break;
				}
				if (old == -1) {
					stack[top++] = suffix[code];
					old = code;
					first = code;
					continue;
				}
				int in = code;
				if (code >= available) {
					stack[top++] = (byte) first;
					code = old;
				}
				while (code >= clear) {
					stack[top++] = suffix[code];
					code = prefix[code];
				}
				first = suffix[code] & 0xff;
				stack[top++] = (byte) first;
				if (available < MAX_CODES) {
					prefix[available] = (short) old;
					suffix[available] = (byte) first;
					available++;
					if ((available & codeMask) == 0 && available < MAX_CODES) {
						codeSize++;
						codeMask += available;
					}
				}
				old = in;
			}
			pixels[count++] = stack[--top];
		}
		if (!ended) {
			pos += blockLeft;
			skipBlocks();
		}
		return pixels;
	}
}
