// Stand-in for the Amazon IVS broadcast SDK's DeviceDiscovery (com.amazonaws.ivs.broadcast, not served): it
// lists the device's cameras and microphones and makes custom sources. No camera exists on this machine: it
// lists one plain microphone (an AudioSource of the tree's copy, with no native handle), and the custom image
// and audio sources that it makes have no native side (handle 0) and no input surface: nothing is drawn.
package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class DeviceDiscovery implements Releasable {
    private final Context context;

    public DeviceDiscovery(Context context) {
        this.context = context.getApplicationContext();
    }

    public List<Device> listLocalDevices() {
        Device.Descriptor microphone = new Device.Descriptor();
        microphone.deviceId = Device.Descriptor.DEFAULT_ID;
        microphone.urn = "microphone:" + microphone.deviceId;
        microphone.type = Device.Descriptor.DeviceType.MICROPHONE;
        microphone.position = Device.Descriptor.Position.UNKNOWN;
        microphone.streams = new Device.Descriptor.StreamType[] {Device.Descriptor.StreamType.PCM};
        microphone.sampleRate = BroadcastConfiguration.AudioSampleRate.RATE_48000.value;
        microphone.channelCount = 1;
        microphone.audioFormat = AudioDevice.Format.INT16;
        microphone.isDefault = true;
        microphone.friendlyName = "Microphone";
        return Collections.singletonList(new AudioSource(microphone, microphone.friendlyName, 0));
    }

    public CustomImageSource createImageInputSource(BroadcastConfiguration.Vec2 size) {
        return new CustomImageSource(context, null, null, new Handler(Looper.getMainLooper()), "Custom image source", 0, false);
    }

    public CustomAudioSource createAudioInputSource(int channels, BroadcastConfiguration.AudioSampleRate sampleRate,
                                                    AudioDevice.Format format) {
        CustomAudioSource source = new CustomAudioSource("Custom audio source", 0);
        source.getDescriptor().channelCount = channels;
        source.getDescriptor().sampleRate = sampleRate.value;
        source.getDescriptor().audioFormat = format;
        return source;
    }

    @Override
    public void release() {
    }
}
