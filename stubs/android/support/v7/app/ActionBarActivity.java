/*
 * STAND-IN: android.support.v7.app.ActionBarActivity of the Android support library (appcompat-v7),
 * which Maven Central serves only as an AAR. Its subclasses here call only what Activity has, so it
 * is a plain Activity.
 */
package android.support.v7.app;

import android.app.Activity;

public class ActionBarActivity extends Activity {
}
