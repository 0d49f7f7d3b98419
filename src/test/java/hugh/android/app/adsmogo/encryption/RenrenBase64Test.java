package hugh.android.app.adsmogo.encryption;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RenrenBase64Test {

	@Test
	public void encodesAsBase64AndDecodesBack() throws Exception {
		assertEquals("5a2X5YW4YQ==", RenrenBase64.encode("字典a".getBytes("UTF-8")));
		assertEquals("字典a", new String(RenrenBase64.decode("5a2X5YW4YQ=="), "UTF-8"));
		assertEquals("YWI=", RenrenBase64.encode("ab"));
		assertEquals("ab", new String(RenrenBase64.decode("YWI=")));
	}
}
