/*
 * Picks a camera preview size for a TextureView and applies it once the camera manager hands
 * itself over through transformCamera. That call stores the manager, then sets the chosen preview
 * size on the camera and scales the view vertically, so applyPreviewScale depends on
 * transformCamera having run first.
 */
package com.drabenex.triviacommon.gallery;

import android.hardware.Camera;
import android.view.TextureView;

import java.util.List;

public class CameraMatrixTransformation implements CameraManager2.CameraTransformer {

    private TextureView textureView;
    private CameraManager2 cameraManager;

    public CameraMatrixTransformation(TextureView textureView) {
        this.textureView = textureView;
    }

    /**
     * Keeps sizes whose width/height ratio lies within 0.1 of h/w and picks the one whose height
     * is nearest h, the first one on ties; if none passes, it picks the nearest height overall.
     * Example: w 1080 and h 1920 give a target near 1.78, which 1920x1080 meets at a height
     * distance of 840. A null or empty list gives null.
     */
    public final Camera.Size findBestPreviewSize(List<Camera.Size> sizes, int w, int h) {
        final double ASPECT_TOLERANCE = 0.1;

        double targetRatio = (double)h / w;

        if(sizes == null) {
            return null;
        }

        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;

        int targetHeight = h;

        for(Camera.Size size: sizes) {
            double ratio = (double) size.width / size.height;
            if(Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) {
                continue;
            }
            if(Math.abs(size.height - targetHeight) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - targetHeight);
            }
        }

        // No size matches the aspect ratio: take the closest height
        if(optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for(Camera.Size size: sizes) {
                if(Math.abs(size.height - targetHeight) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - targetHeight);
                }
            }
        }

        return optimalSize;
    }

    public final void applyPreviewScale() {
        int width = textureView.getWidth();
        int height = textureView.getHeight();
        Camera.Size optimalSize = findBestPreviewSize(cameraManager.getCamera().getParameters().getSupportedPreviewSizes(), width, height);

        float surfaceRatio = (float) width / height;
        float previewRatio = (float) optimalSize.width / optimalSize.height;
        float incompatibleCompensation = surfaceRatio * previewRatio;

        // Fresh parameters are read, changed and written back so the preview size takes effect on
        // the camera.
        Camera.Parameters parameters = cameraManager.getCamera().getParameters();
        parameters.setPreviewSize(optimalSize.width, optimalSize.height);
        cameraManager.getCamera().setParameters(parameters);

        textureView.setScaleY(incompatibleCompensation);
    }

    @Override
    public void transformCamera(CameraManager2 cameraManager) {
        this.cameraManager = cameraManager;
        applyPreviewScale();
    }
}
