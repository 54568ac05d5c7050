package com.amazonaws.ivs.broadcast;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.P)
public class AudioLocalStageStream extends LocalStageStream {
    /**
     * Create a new local stage stream from an audio device, with default configuration.
     *
     * @param audioDevice Audio input
     */
    public AudioLocalStageStream(@NonNull Device audioDevice) {
        this(audioDevice, null);
    }

    /**
     * Create a new local stage stream from an audio device
     *
     * @param audioDevice Audio input
     * @param configuration Optional stage audio configuration
     */
    public AudioLocalStageStream(@NonNull Device audioDevice, @Nullable StageAudioConfiguration configuration) {
        super(audioDevice, null, configuration, StageStream.Type.AUDIO);
    }

    /**
     * Audio streams have no image preview. The handler check still runs before null is returned.
     */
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

    @Override
    public void setMuted(final boolean muted) {
        runOnHandlerIfNeeded(() -> {
            long handle = getHandle();
            // A zero handle means there is no native stream yet. The native call is skipped, but
            // the muted flag is still recorded below.
            if (handle != 0L) {
                if (muted) {
                    muteLocalAudioImpl(handle);
                } else {
                    unmuteLocalAudioImpl(handle);
                }
            }
            setMutedInternal(muted);
        });
    }

    /**
     * Set an optional stats callback on the underlying audio source.
     */
    public void setStatsCallback(AudioDevice.StatsCallback callback) {
        // Assumes the device is an AudioSource; any other device type throws ClassCastException.
        runOnHandlerIfNeeded(() -> ((AudioSource) getDevice()).setStatsCallback(callback));
    }

    private native void muteLocalAudioImpl(long handle);

    private native void unmuteLocalAudioImpl(long handle);
}
