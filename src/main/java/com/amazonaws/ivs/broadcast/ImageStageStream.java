/*
 * A remote video stream for an image device. It carries participant info built from the id alone,
 * with an empty string and false flags. Each preview getter checks the handler thread, then casts
 * the device to SurfaceSource, which throws if the device is some other type.
 */
package com.amazonaws.ivs.broadcast;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.P)
public class ImageStageStream extends RemoteStageStream {
    private ImageStageStream(@NonNull Device device, String participantId) {
        super(device, new ParticipantInfo(participantId, "", false, false, false), Type.VIDEO);
    }

    @Override
    public ImagePreviewSurfaceTarget getPreviewSurfaceTarget() {
        verifyOnHandler();
        return ((SurfaceSource)getDevice()).getPreviewSurfaceTarget();
    }

    @Override
    public ImagePreviewSurfaceView getPreviewSurfaceView() {
        verifyOnHandler();
        return ((SurfaceSource)getDevice()).getPreviewSurfaceView();
    }

    @Override
    public ImagePreviewView getPreviewTextureView() {
        verifyOnHandler();
        return ((SurfaceSource) getDevice()).getPreviewView();
    }
}
