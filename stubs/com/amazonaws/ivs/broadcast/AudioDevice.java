// Stand-in for the Amazon IVS broadcast SDK's AudioDevice (com.amazonaws.ivs.broadcast, not served): the base of
// the audio devices (the tree's AudioSource copies), with the members they implement.
package com.amazonaws.ivs.broadcast;

import java.nio.ByteBuffer;

public abstract class AudioDevice extends Device {
    public enum Format {
        INT16,
        INT16_PLANAR,
        FLOAT32
    }

    /** Receives the peak and RMS levels of the device's audio. */
    public interface StatsCallback {
        void op(float peak, float rms);
    }

    public abstract void setGain(Float gain);

    public abstract void configure(int channels, BroadcastConfiguration.AudioSampleRate sampleRate, Format format);

    public abstract int appendBuffer(ByteBuffer buffer, long bufferSize, long timePosUs);

    public abstract void setStatsCallback(StatsCallback statsCallback);
}
