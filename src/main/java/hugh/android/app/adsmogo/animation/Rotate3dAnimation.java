/*
 * Flips a view half a turn about its Y or X axis over 800 ms, moving it away from the camera
 * toward mid-flip and back. Each frame first reports progress to an optional listener, then builds
 * the matrix with a Camera created in initialize, so initialize must run before
 * applyTransformation.
 */
package hugh.android.app.adsmogo.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class Rotate3dAnimation extends Animation {
    private Camera camera;
    private final boolean clockwise;
    private InterpolatedTimeListener listener;
    private final float pivotX;
    private final float pivotY;
    private boolean rotateAroundY = true;

    public Rotate3dAnimation(float pivotX, float pivotY, boolean clockwise, boolean rotateAroundY) {
        this.rotateAroundY = rotateAroundY;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.clockwise = clockwise;
        setDuration(800);
    }

    public final void setListener(InterpolatedTimeListener listener) {
        this.listener = listener;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {
        if (this.listener != null) {
            this.listener.onInterpolated(interpolatedTime);
        }
        // Depth is 0 at both ends and peaks at 155 at the midpoint; at time 0.25 it is 310 × 0.25
        // = 77.5.
        float centerZ = 310.0f * (0.5f - Math.abs(interpolatedTime - 0.5f));
        float yawRotationAngle = ((this.clockwise ? 180.0f : -180.0f) * interpolatedTime) + 0.0f;
        // After the midpoint the angle drops by 180, so the second half turns back toward 0
        // instead of showing the mirrored face. Example clockwise at 0.75: 135 − 180 = −45.
        if (interpolatedTime > 0.5f) {
            yawRotationAngle -= 180.0f;
        }
        Matrix matrix = t.getMatrix();
        // Saving and restoring keeps each frame's translate and rotation from piling onto the
        // next.
        this.camera.save();
        this.camera.translate(0.0f, 0.0f, centerZ);
        if (this.rotateAroundY) {
            this.camera.rotateY(yawRotationAngle);
        } else {
            this.camera.rotateX(yawRotationAngle);
        }
        this.camera.getMatrix(matrix);
        this.camera.restore();
        // Shifting the pivot to the origin and back makes the rotation turn about the pivot
        // instead of the top-left corner.
        matrix.preTranslate(-this.pivotX, -this.pivotY);
        matrix.postTranslate(this.pivotX, this.pivotY);
    }

    @Override
    public final void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        this.camera = new Camera();
    }
}
