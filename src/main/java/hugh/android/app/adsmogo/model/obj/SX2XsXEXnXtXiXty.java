package hugh.android.app.adsmogo.model.obj;

/**
 * The server-to-server ad under the name the s2s adapters give it; every one is an S2sData, so
 * the in-app browser reads it back as such.
 */
public class SX2XsXEXnXtXiXty extends S2sData {
	private static final long serialVersionUID = 1L;
}
