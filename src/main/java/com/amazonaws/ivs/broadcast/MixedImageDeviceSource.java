/*
 * Holds an optional image device plus its mix configuration as one input slot that any number of
 * image mixers can share. A MixedImageDevice adds itself through mixerBound when the source is
 * added to it. From then on, setDevice and transitionToConfiguration forward to that mixer's
 * deviceBound, deviceUnbound and transition. The random UUID slot name is both the ID and the
 * native slot key, and access to the mixer set is synchronized on the source.
 */
package com.amazonaws.ivs.broadcast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

public class MixedImageDeviceSource implements MixedDeviceSource<ImageDevice, MixedImageDeviceSourceConfiguration>
{
    @NonNull
    final String slotName = UUID.randomUUID().toString();

    @NonNull
    private final Set<MixedImageDevice> boundMixers = Collections.newSetFromMap(new WeakHashMap<>());

    @NonNull
    MixedImageDeviceSourceConfiguration configuration;

    @Nullable
    ImageDevice device;

    @NonNull
    @Override
    public MixedImageDeviceSourceConfiguration getConfiguration()
    {
        return configuration;
    }

    @Nullable
    @Override
    public ImageDevice getDevice()
    {
        return device;
    }

    @Override
    public synchronized void setDevice(@Nullable ImageDevice device)
    {
        if (this.device != null)
        {
            for (MixedImageDevice d : boundMixers)
                d.deviceUnbound(this.device.getDescriptor());
        }
        // The device is matched by class name. A match is logged and the method returns after the
        // old device was already unbound above, so the device field keeps its old value.
        if (device != null && device.getClass().getName().equals("com.amazonaws.ivs.broadcast.ParticipantImageSource")) {
            Logging.e("ParticipantImageSource is not supported by MixedImageDeviceSource");
            return;
        }
        this.device = device;
        if (device != null)
        {
            for (MixedImageDevice d : boundMixers)
                d.deviceBound(this, this.device.getDescriptor());
        }
    }

    @Override
    public synchronized void transitionToConfiguration(@NonNull MixedImageDeviceSourceConfiguration configuration, long transitionDuration, @Nullable TypedLambda<Boolean> onComplete)
    {
        // Must be set before the loop, because MixedImageDevice.transition reads
        // source.configuration to send to native code. Each bound mixer stores the same
        // onComplete, so it can run once per mixer.
        this.configuration = configuration;
        for (MixedImageDevice d : boundMixers)
            d.transition(this, transitionDuration, onComplete);
    }

    public MixedImageDeviceSource(@NonNull MixedImageDeviceSourceConfiguration config, @Nullable ImageDevice device)
    {
        this.configuration = config;
        this.device = device;
    }

    @Override
    public String getID()
    {
        return this.slotName;
    }

    public synchronized void mixerBound(@NonNull MixedImageDevice mixer)
    {
        boundMixers.add(mixer);
    }

    public synchronized void mixerUnbound(@NonNull MixedImageDevice mixer)
    {
        boundMixers.remove(mixer);
    }
}
