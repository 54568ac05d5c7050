/*
 * Presents a remote participant's audio as an AudioDevice backed by a native handle that the Java
 * side never feeds. Buffer input is refused, and open, configure and setRotation do nothing. A
 * valid flag guarded by its own lock gates the gain call. Stats arrive through onStats, which
 * moves to the main thread before invoking the user callback.
 */
package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.nio.ByteBuffer;

class ParticipantAudioSource extends AudioDevice {
    private AudioDevice.StatsCallback statsCallback;
    private final Object statsCallbackLock = new Object();

    private final Object validLock = new Object();
    private boolean valid;
    private long handle;
    private final Descriptor descriptor;
    private final String tag;

    private final Handler mainHandler;

    /**
     * Private, so no other Java class can construct one. The Context argument is not stored.
     */
    private ParticipantAudioSource(Descriptor descriptor, Context context, String tag, long nativeHandle) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.descriptor = descriptor;
        this.tag = tag;
        handle = nativeHandle;
        valid = true;
    }

    @Override
    public void open() {}

    @Override
    public void setGain(Float gain) {
        synchronized (validLock) {
            // After invalidate, gain changes are dropped instead of reaching the native handle.
            if (valid) {
                setGainImpl(handle, gain);
            }
        }
    }

    @Override
    public void setRotation(float rotation) {}

    private native void setGainImpl(long handle, float volume);

    @Override
    public long getHandle() {
        return handle;
    }

    @Override
    public int appendBuffer(ByteBuffer pcmBuffer, long pcmLength, long timestampUs) throws UnsupportedOperationException {
        throw new UnsupportedOperationException("appendBuffer is not supported for participant audio sources.");
    }

    @Override
    public void configure(int numberOfChannels, BroadcastConfiguration.AudioSampleRate sampleRate, Format format) {
        return;
    }

    private void onStats(final float peak, final float rms) {
        mainHandler.post(() -> {
            // The callback is read when the posted task runs, so a callback cleared by
            // setStatsCallback before then is not called.
            synchronized (statsCallbackLock) {
                if (statsCallback != null) {
                    statsCallback.op(peak, rms);
                }
            }
        });
    }

    private native void setStatsCallbackHint(long handle, boolean enabled);

    @Override
    public void setStatsCallback(AudioDevice.StatsCallback callback) {
        synchronized (statsCallbackLock) {
            statsCallback = callback;
            // Tells the native side whether stats are wanted. This happens under the same lock, so
            // the hint matches the stored callback.
            setStatsCallbackHint(handle, (callback != null));
        }
    }

    @Override
    public Descriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public boolean isValid() {
        synchronized (validLock) {
            return valid;
        }
    }

    @Override
    public void invalidate() {
        synchronized (validLock) {
            valid = false;
        }
    }
}
