/*
 * Turns Java-side image sources into native mixer state. Each added source registers its
 * configuration, and its device when present, under the source's slot name. The source also gets a
 * back-link to this mixer, so later device swaps and transitions are forwarded here. Every native
 * call is keyed by the session handle from getHandle(). Each transition gets an increasing request
 * id, and onComplete runs the callback stored under that id once, then discards it.
 */
package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class MixedImageDevice extends CustomImageSource implements MixedDevice<MixedImageDeviceSource>
{
    private native void nativeAddConfig(long session, @NonNull MixedImageDeviceSourceConfiguration config, @NonNull String slotName);

    private native void nativeAddDevice(long session, @NonNull Context context, @NonNull Device.Descriptor descriptor, @NonNull String slotName);

    private native void nativeRemoveDevice(long session, @NonNull Device.Descriptor descriptor);

    private native void nativeRemoveConfig(long session, @NonNull String slotName);

    private native void nativeTransition(long session, @NonNull MixedImageDeviceSourceConfiguration config, @NonNull String slotName, long transitionDuration, long requestId);

    private void onComplete(long requestId, boolean success)
    {
        // An id with no stored callback is ignored, including one whose transition started with a
        // null onComplete. A found callback is removed after it runs, so it fires only once.
        TypedLambda<Boolean> onComplete = completion.get(requestId);
        if (onComplete != null)
        {
            onComplete.op(success);
            completion.remove(requestId);
        }
    }

    private final ArrayList<MixedImageDeviceSource> sources = new ArrayList<>();

    /**
     * Starts at 0, so the first transition gets request id 0, the next gets 1, and so on.
     */
    private final AtomicLong transactionId = new AtomicLong(0);

    private final HashMap<Long, TypedLambda<Boolean>> completion = new HashMap<>();

    public MixedImageDevice(Context context, Surface surface, SurfaceTexture surfaceTexture, Handler handler, String tag, long nativeHandle)
    {
        super(context, surface, surfaceTexture, handler, tag, nativeHandle, false);
    }

    public void deviceBound(MixedImageDeviceSource mixerSource, Device.Descriptor descriptor)
    {
        nativeAddDevice(getHandle(), context, descriptor, mixerSource.slotName);
    }

    public void deviceUnbound(Device.Descriptor descriptor)
    {
        nativeRemoveDevice(getHandle(), descriptor);
    }

    @Override
    public void addSource(@NonNull MixedImageDeviceSource source)
    {
        // MixedImageDeviceSource does not override equals, so this only skips the very same
        // instance being added twice.
        if (sources.contains(source))
            return;

        sources.add(source);
        // Registration goes configuration, then device, then the back-link via mixerBound;
        // removeSource undoes them in reverse order.
        nativeAddConfig(getHandle(), source.configuration, source.slotName);
        if (source.device != null)
            nativeAddDevice(getHandle(), context, source.device.getDescriptor(), source.slotName);

        source.mixerBound(this);
    }

    @Override
    public void removeSource(@NonNull MixedImageDeviceSource source)
    {
        if (!sources.remove(source))
            return;

        if (source.device != null)
            nativeRemoveDevice(getHandle(), source.device.getDescriptor());
        nativeRemoveConfig(getHandle(), source.slotName);

        source.mixerUnbound(this);
    }

    @Override
    @NonNull
    public List<MixedImageDeviceSource> getSources()
    {
        return CollectionUtils.unmodifiableCopy(sources);
    }

    public void transition(MixedImageDeviceSource source, long transitionDuration, @Nullable TypedLambda<Boolean> onComplete)
    {
        long transactionId = this.transactionId.getAndIncrement();
        // The native side always receives the id, even when no callback is stored for it.
        if (onComplete != null)
            completion.put(transactionId, onComplete);
        nativeTransition(getHandle(), source.configuration, source.slotName, transitionDuration, transactionId);
    }
}
