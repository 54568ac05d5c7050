/*
 * Audio source that mixes other local devices instead of taking buffers. Each added
 * MixedAudioDeviceSource is mirrored into a native slot named by its slotName. The configuration
 * is added first, then the device if it has one, and the source is told through mixerBound.
 * Removal undoes these steps in reverse order. A source can bind or unbind its device later
 * through deviceBound and deviceUnbound. Transitions get increasing ids, and optional callbacks
 * wait in a map until onComplete fires for that id.
 */
package com.amazonaws.ivs.broadcast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Custom audio source that mixes input from multiple local sources.
 */
public class MixedAudioDevice extends CustomAudioSource implements MixedDevice<MixedAudioDeviceSource> {

    private final ArrayList<MixedAudioDeviceSource> sources = new ArrayList<>();
    /**
     * Ids start at 0 and go 0, 1, 2 as getAndIncrement is called.
     */
    private final AtomicLong transactionId = new AtomicLong(0);
    /**
     * Pending transition callbacks keyed by transaction id; transitions without a callback leave
     * no entry.
     */
    private final HashMap<Long, TypedLambda<Boolean>> completion = new HashMap<>();

    public MixedAudioDevice(String userDescription, long handle) {
        super(userDescription, handle);
    }

    private native void nativeAddConfig(long handle, @NonNull MixedAudioDeviceSourceConfiguration config, @NonNull String slotName);
    private native void nativeRemoveConfig(long handle, @NonNull String slotName);
    private native void nativeAddDevice(long handle, @NonNull Device.Descriptor descriptor, @NonNull String slotName);
    private native void nativeRemoveDevice(long handle, @NonNull Device.Descriptor descriptor);
    private native void nativeTransition(long handle, @NonNull MixedAudioDeviceSourceConfiguration config, @NonNull String slotName, long duration, long id);

    /**
     * Runs the callback stored for id with the result and then removes it, so each callback fires
     * at most once; unknown ids are ignored.
     */
    private void onComplete(long id, boolean result) {
        TypedLambda<Boolean> block = completion.get(id);
        if (block != null) {
            block.op(result);
            completion.remove(id);
        }
    }

    @Override
    public synchronized int appendBuffer(ByteBuffer buffer, long frames, long timestamp) {
        // Every call throws, since this device's audio comes only from its mixed sources.
        throw new BroadcastException("MixedAudioDevice", ErrorType.ERROR_NOT_SUPPORTED, 0, "appendBuffer is not supported on MixedAudioDevices", false);
    }

    public void deviceBound(MixedAudioDeviceSource source, Device.Descriptor descriptor) {
        nativeAddDevice(getHandle(), descriptor, source.slotName);
    }

    /**
     * The device is identified by its descriptor alone; no slot name is needed to remove it.
     */
    public void deviceUnbound(Device.Descriptor descriptor) {
        nativeRemoveDevice(getHandle(), descriptor);
    }

    @Override
    @NonNull
    public List<MixedAudioDeviceSource> getSources() {
        return CollectionUtils.unmodifiableCopy(sources);
    }

    @Override
    public void addSource(@NonNull MixedAudioDeviceSource audioDeviceSource) {
        // A source already present, by equals, is ignored, so its slot is never added twice.
        if (sources.contains(audioDeviceSource)) return;
        sources.add(audioDeviceSource);
        nativeAddConfig(getHandle(), audioDeviceSource.configuration, audioDeviceSource.slotName);
        if (audioDeviceSource.device != null) nativeAddDevice(getHandle(), audioDeviceSource.device.getDescriptor(), audioDeviceSource.slotName);
        audioDeviceSource.mixerBound(this);
    }
    @Override
    public void removeSource(@NonNull MixedAudioDeviceSource audioDeviceSource) {
        // Removing a source that was never added returns early without touching native state.
        if (!sources.remove(audioDeviceSource)) return;
        if (audioDeviceSource.device != null) nativeRemoveDevice(getHandle(), audioDeviceSource.device.getDescriptor());
        nativeRemoveConfig(getHandle(), audioDeviceSource.slotName);
        audioDeviceSource.mixerUnbound(this);
    }
    public void transition(@NonNull MixedAudioDeviceSource audioDeviceSource, long duration, @Nullable TypedLambda<Boolean> completion) {
        long txID = transactionId.getAndIncrement();
        if (completion != null) {
            // The callback is stored before the native call, so a completion that arrives right
            // away still finds it.
            this.completion.put(txID, completion);
        }
        nativeTransition(getHandle(), audioDeviceSource.configuration, audioDeviceSource.slotName, duration, txID);
    }
}
