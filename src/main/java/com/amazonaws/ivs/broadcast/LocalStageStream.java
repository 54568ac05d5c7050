package com.amazonaws.ivs.broadcast;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * Base class for streams sent by the local participant.
 */
@RequiresApi(api = Build.VERSION_CODES.P)
public abstract class LocalStageStream extends StageStream {
    /**
     * Defaults mean the getters never return null, even for the stream type whose setter returns
     * early. An audio stream keeps this default video configuration.
     */
    private StageVideoConfiguration videoConfiguration = new StageVideoConfiguration();
    private StageAudioConfiguration audioConfiguration = new StageAudioConfiguration();

    public LocalStageStream(@NonNull Device device, @Nullable StageVideoConfiguration configuration, Type type) {
        this(device, configuration, null, type);
    }

    public LocalStageStream(@NonNull Device device, @Nullable StageVideoConfiguration videoConfiguration, @Nullable StageAudioConfiguration audioConfiguration, Type type) {
        // The setters run after the superclass constructor, so getHandle may still be 0 here. The
        // zero check in each setter covers that case.
        super(device, null, type);
        setVideoConfiguration(videoConfiguration);
        setAudioConfiguration(audioConfiguration);
    }

    private native void setVideoConfigurationImpl(long handle, StageVideoConfiguration videoConfig);
    private native void setAudioConfigurationImpl(long handle, StageAudioConfiguration audioConfig);

    /**
     * Returns the video configuration.
     *
     * @return stream's video configuration
     */
    @NonNull
    public StageVideoConfiguration getVideoConfiguration() {
        return videoConfiguration;
    }

    /**
     * Returns the audio configuration.
     *
     * @return stream's audio configuration
     */
    @NonNull
    public StageAudioConfiguration getAudioConfiguration() {
        return audioConfiguration;
    }

    /**
     * Sets the video configuration. Ignored unless this is a video stream.
     * A null configuration resets it to the default.
     *
     * @param configuration the StageVideoConfiguration to use
     */
    public void setVideoConfiguration(@Nullable StageVideoConfiguration configuration) {
        // For a non-video stream the argument is dropped and the stored configuration is left
        // unchanged.
        if (getStreamType() != Type.VIDEO) return;

        if (configuration != null)
            videoConfiguration = configuration;
        else
            videoConfiguration = new StageVideoConfiguration();

        // With handle 0 the configuration is only stored on the Java side and not passed to native
        // code.
        long handle = getHandle();
        if (handle != 0)
            setVideoConfigurationImpl(handle, videoConfiguration);
    }

    /**
     * Sets the audio configuration. Ignored unless this is an audio stream.
     * A null configuration resets it to the default.
     *
     * @param configuration the StageAudioConfiguration to use
     */
    public void setAudioConfiguration(@Nullable StageAudioConfiguration configuration) {
        // For a non-audio stream the argument is dropped and the stored configuration is left
        // unchanged.
        if (getStreamType() != Type.AUDIO) return;

        if (configuration != null)
            audioConfiguration = configuration;
        else
            audioConfiguration = new StageAudioConfiguration();

        long handle = getHandle();
        if (handle != 0)
            setAudioConfigurationImpl(handle, audioConfiguration);
    }
    
    /**
     * Sets whether this stream is muted or unmuted.
     *
     * @param muted true to mute stream, false to unmute stream
     */
    abstract public void setMuted(boolean muted);
}
