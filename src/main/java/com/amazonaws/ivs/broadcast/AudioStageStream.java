/*
 * An audio-only remote stage stream for one participant: its ParticipantInfo holds only the id,
 * with an empty string and three false flags, the preview getters return null after the handler
 * check, and stats callbacks go to the device cast to ParticipantAudioSource.
 */
package com.amazonaws.ivs.broadcast;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.P)
public class AudioStageStream extends RemoteStageStream {
    private AudioStageStream(@NonNull Device audioDevice, String participantId) {
        super(audioDevice, new ParticipantInfo(participantId, "", false, false, false), StageStream.Type.AUDIO);
    }

    @Override
    public ImagePreviewView getPreviewTextureView() {
        verifyOnHandler();
        return null;
    }

    @Override
    public ImagePreviewSurfaceView getPreviewSurfaceView() {
        verifyOnHandler();
        return null;
    }

    @Override
    public ImagePreviewSurfaceTarget getPreviewSurfaceTarget() {
        verifyOnHandler();
        return null;
    }

    public void setStatsCallback(AudioDevice.StatsCallback callback) {
        runOnHandlerIfNeeded(() -> ((ParticipantAudioSource)getDevice()).setStatsCallback(callback));
    }
}
