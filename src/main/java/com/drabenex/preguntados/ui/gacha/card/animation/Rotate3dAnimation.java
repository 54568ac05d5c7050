/*
 * A view Animation that turns its view about the vertical axis through its center, moving linearly
 * from fromDegrees to toDegrees with the interpolated time. initialize has to run before
 * applyTransformation, because it creates the Camera and sets the pivot from the view size; the
 * framework calls it before the first frame.
 */
package com.drabenex.preguntados.ui.gacha.card.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class Rotate3dAnimation extends Animation {
    private float fromDegrees;
    private float toDegrees;
    private float pivotY;
    private float pivotX;
    private Camera camera;

    public Rotate3dAnimation(float fromDegrees, float toDegrees) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
    }


    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        final float fromDegrees = this.fromDegrees;
        // Example: from -10 to 0 at interpolatedTime 0.5 gives -5 degrees.
        final float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
        final float centerX = pivotX;
        final float centerY = pivotY;
        final Camera camera = this.camera;

        final Matrix matrix = t.getMatrix();
        // save and restore stop the rotation from building up across frames on the one camera.
        camera.save();
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();

        // preTranslate moves the center to the origin before the turn and postTranslate moves it
        // back, so the view turns about its center and not its top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
        // Half the view's own size, measured when the animation is attached.
        this.pivotX = width / 2f;
        this.pivotY = height / 2f;
    }
}
