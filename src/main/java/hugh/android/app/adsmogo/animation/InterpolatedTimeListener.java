/*
 * Receives the interpolated progress of each animation frame.
 */
package hugh.android.app.adsmogo.animation;

public interface InterpolatedTimeListener {
    void onInterpolated(float interpolatedTime);
}
