// Stand-in for the Amazon IVS broadcast SDK's ImageDevice (com.amazonaws.ivs.broadcast, not served): the base of
// the image devices (the tree's SurfaceSource copy), with the members it implements and the preview getters
// that use the default aspect mode. The SDK's renderer behind the previews is not rebuilt.
package com.amazonaws.ivs.broadcast;

public abstract class ImageDevice extends Device {
    /** Receives each frame of the device. */
    public interface FrameCallback {
        void onFrame(ImageDeviceFrame frame);
    }

    public abstract ImagePreviewSurfaceTarget getPreviewSurfaceTarget(BroadcastConfiguration.AspectMode mode);

    public abstract ImagePreviewSurfaceView getPreviewSurfaceView(BroadcastConfiguration.AspectMode mode);

    public abstract ImagePreviewView getPreviewTextureView(BroadcastConfiguration.AspectMode mode);

    public abstract void setOnFrameCallback(FrameCallback frameCallback);

    public abstract boolean willRotateOnConfigurationChanges();

    public abstract void rotateOnConfigurationChanges(boolean rotate);

    public ImagePreviewSurfaceTarget getPreviewSurfaceTarget() {
        return getPreviewSurfaceTarget(BroadcastConfiguration.AspectMode.FIT);
    }

    public ImagePreviewSurfaceView getPreviewSurfaceView() {
        return getPreviewSurfaceView(BroadcastConfiguration.AspectMode.FIT);
    }

    public ImagePreviewView getPreviewView() {
        return getPreviewTextureView(BroadcastConfiguration.AspectMode.FIT);
    }
}
