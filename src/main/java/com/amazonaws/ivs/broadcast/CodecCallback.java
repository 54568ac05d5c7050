/*
 * Forwards MediaCodec buffer-ready callbacks to native code with the stored handle, while error
 * and format-change callbacks do nothing.
 */
package com.amazonaws.ivs.broadcast;

import android.media.MediaCodec;
import android.media.MediaFormat;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

@Keep
@VisibleForTesting (
        otherwise = VisibleForTesting.PRIVATE
)
class CodecCallback extends MediaCodec.Callback {
    // Set to 0 by release; because the forwarding methods and release share this object's lock, a
    // forward never overlaps release, and calls arriving after release pass 0.
    private long handle;

    public CodecCallback(long handle) {
        this.handle = handle;
    }

    @Override
    public synchronized void onInputBufferAvailable(@NonNull MediaCodec codec, int index) {
        inputBufferAvailable(handle, index);
    }

    @Override
    public synchronized void onOutputBufferAvailable(@NonNull MediaCodec codec, int index, @NonNull MediaCodec.BufferInfo info) {
        outputBufferAvailable(handle, index, info);
    }

    @Override
    public void onError(@NonNull MediaCodec codec, @NonNull MediaCodec.CodecException e) {
    }

    @Override
    public void onOutputFormatChanged(@NonNull MediaCodec codec, @NonNull MediaFormat format) {
    }

    // These receive the codec's buffer index and, for output, the BufferInfo holding offset, size,
    // timestamp and flags.
    private native void inputBufferAvailable(long handle, int index);
    private native void outputBufferAvailable(long handle, int index, MediaCodec.BufferInfo info);

    synchronized public void release() {
        handle = 0;
    }
}
