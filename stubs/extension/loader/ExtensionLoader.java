/*
 * STAND-IN: an outside loader that the splash screen attaches to itself. What it loads is not in
 * this project; this plain stand-in lets the splash run and loads nothing.
 */
package extension.loader;

import android.app.Activity;

public class ExtensionLoader {
	public static void attach(Activity activity) {
	}
}
