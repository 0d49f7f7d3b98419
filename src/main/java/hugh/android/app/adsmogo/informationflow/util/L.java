package hugh.android.app.adsmogo.informationflow.util;

/**
 * This package's name for the ad code's logger: the levels are those of
 * {@link hugh.android.app.adsmogo.util.L}.
 */
public class L extends hugh.android.app.adsmogo.util.L {
}
