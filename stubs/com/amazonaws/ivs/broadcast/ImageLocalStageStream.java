// Stand-in for the Amazon IVS broadcast SDK's ImageLocalStageStream (com.amazonaws.ivs.broadcast, not served):
// the local participant's video stream from an image device, written as the tree's AudioLocalStageStream copy
// is; its previews come from the device.
package com.amazonaws.ivs.broadcast;

public class ImageLocalStageStream extends LocalStageStream {
    public ImageLocalStageStream(Device imageDevice, StageVideoConfiguration configuration) {
        super(imageDevice, configuration, StageStream.Type.VIDEO);
    }

    @Override
    public ImagePreviewView getPreviewTextureView() {
        verifyOnHandler();
        return ((ImageDevice) getDevice()).getPreviewView();
    }

    @Override
    public ImagePreviewSurfaceView getPreviewSurfaceView() {
        verifyOnHandler();
        return ((ImageDevice) getDevice()).getPreviewSurfaceView();
    }

    @Override
    public ImagePreviewSurfaceTarget getPreviewSurfaceTarget() {
        verifyOnHandler();
        return ((ImageDevice) getDevice()).getPreviewSurfaceTarget();
    }

    @Override
    public void setMuted(boolean muted) {
        runOnHandlerIfNeeded(() -> setMutedInternal(muted));
    }
}
