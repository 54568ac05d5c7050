/*
 * Wraps an optional audio device and a mix configuration as one input slot that any number of
 * audio mixers can attach to. Mixers register through mixerBound and mixerUnbound, and the source
 * then pushes every device swap and configuration transition to each registered mixer. The slot
 * name is a random UUID and also serves as the ID. Every method that touches the mixer set is
 * synchronized on the source.
 */
package com.amazonaws.ivs.broadcast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

public class MixedAudioDeviceSource implements MixedDeviceSource<AudioDevice, MixedAudioDeviceSourceConfiguration>
{
    @NonNull
    final String slotName = UUID.randomUUID().toString();

    @NonNull
    private final Set<MixedAudioDevice> boundMixers = Collections.newSetFromMap(new WeakHashMap<>());

    @NonNull
    MixedAudioDeviceSourceConfiguration configuration;

    @Nullable
    AudioDevice device;

    @NonNull
    @Override
    public MixedAudioDeviceSourceConfiguration getConfiguration()
    {
        return configuration;
    }

    @Nullable
    @Override
    public AudioDevice getDevice()
    {
        return device;
    }

    @Override
    public synchronized void setDevice(@Nullable AudioDevice device)
    {
        // Mixers drop the old device first. If the new device is then rejected below, the method
        // returns without changing the device field.
        if (this.device != null)
        {
            for (MixedAudioDevice d : boundMixers)
                d.deviceUnbound(this.device.getDescriptor());
        }
        if (device != null && device.getClass().getName().equals("com.amazonaws.ivs.broadcast.ParticipantAudioSource")) {
            Logging.e("ParticipantAudioSource is not supported by MixedImageDeviceSource");
            return;
        }
        this.device = device;
        if (device != null)
        {
            for (MixedAudioDevice d : boundMixers)
                d.deviceBound(this, this.device.getDescriptor());
        }
    }

    @Override
    public synchronized void transitionToConfiguration(@NonNull MixedAudioDeviceSourceConfiguration configuration, long transitionDuration, @Nullable TypedLambda<Boolean> onComplete)
    {
        // Stored before the mixers are notified. With no bound mixers, the new configuration is
        // only kept and onComplete is never passed on.
        this.configuration = configuration;
        for (MixedAudioDevice d : boundMixers)
            d.transition(this, transitionDuration, onComplete);
    }

    public MixedAudioDeviceSource(@NonNull MixedAudioDeviceSourceConfiguration config, @Nullable AudioDevice device)
    {
        this.configuration = config;
        this.device = device;
    }

    @Override
    public String getID()
    {
        return this.slotName;
    }

    public synchronized void mixerBound(@NonNull MixedAudioDevice mixer)
    {
        boundMixers.add(mixer);
    }

    public synchronized void mixerUnbound(@NonNull MixedAudioDevice mixer)
    {
        boundMixers.remove(mixer);
    }
}
