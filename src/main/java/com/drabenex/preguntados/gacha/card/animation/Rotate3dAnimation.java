/*
 * Turns a view about its vertical centre line in 3D, moving the angle linearly between the two
 * values given at construction.
 */
package com.drabenex.preguntados.gacha.card.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class Rotate3dAnimation extends Animation {
    private float mFromDegrees;
    private float mToDegrees;
    private float mCenterX;
    private float mCenterY;
    private Camera mCamera;

    public Rotate3dAnimation(float fromDegrees, float toDegrees) {
        mFromDegrees = fromDegrees;
        mToDegrees = toDegrees;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        super.applyTransformation(interpolatedTime, transformation);

        final float fromDegrees = mFromDegrees;
        // Example: from -10 to 0 at interpolatedTime 0.5 gives -5 degrees.
        float degrees = fromDegrees + ((mToDegrees - fromDegrees) * interpolatedTime);

        final float centerX = mCenterX;
        final float centerY = mCenterY;
        final Camera camera = mCamera;

        final Matrix matrix = transformation.getMatrix();

        // mCamera is only created in initialize, so initialize must run first; save and restore
        // stop each frame's rotation from piling onto the camera state.
        camera.save();
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();

        // Camera rotates about the origin, so the matrix first moves the view's centre there and
        // then moves it back, making the turn pivot on the centre.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);

        mCamera = new Camera();

        mCenterX = width / 2.0f;
        mCenterY = height / 2.0f;
    }
}
