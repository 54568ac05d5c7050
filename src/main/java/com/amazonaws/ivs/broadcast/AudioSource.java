/*
 * Represents one audio input backed by a native handle: either a microphone found through
 * AudioManager or a user-supplied source that the app feeds with PCM buffers. Static helpers turn
 * AudioDeviceInfo entries into descriptors, list the current inputs with a default primary entry
 * first, and relay device plug and unplug events as descriptor arrays. Instance methods forward
 * gain, configuration, buffers and stats settings to native calls. onStats relays average and peak
 * levels to the stats callback on the main thread, under a lock shared with invalidate and
 * setStatsCallback.
 */
package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.RequiresApi;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public class AudioSource extends AudioDevice {
    /**
     * Upper bound in bytes for a single appendBuffer call; larger sizes are refused with -1.
     */
    private final static long MaxByteSize = 5760000;
    public AudioSource(Descriptor descriptor, String friendlyName, long handle) {
        this.descriptor = descriptor;
        this.handle = handle;
        this.tag = friendlyName;
    }

    /**
     * Builds the descriptor for a user-supplied source: 48 kHz stereo 16-bit PCM, with an id from
     * a static counter offset by 999, so the first such source gets "999" and urn
     * "audio-input:999", and the next gets "1000".
     */
    public AudioSource(String tag, long handle) {
        this.handle = handle;
        Descriptor descriptor = new Descriptor();
        descriptor.deviceId = Integer.toString(userDeviceIndex++ + 999);
        descriptor.urn = "audio-input:" + descriptor.deviceId;
        descriptor.type = Descriptor.DeviceType.USER_AUDIO;
        descriptor.position = Descriptor.Position.UNKNOWN;
        descriptor.streams = new Descriptor.StreamType[] { Descriptor.StreamType.PCM };
        descriptor.sampleRate = BroadcastConfiguration.AudioSampleRate.RATE_48000.value;
        descriptor.channelCount = 2;
        descriptor.audioFormat = Format.INT16;
        descriptor.isDefault = false;
        descriptor.friendlyName = "User-supplied audio";
        this.descriptor = descriptor;
        this.tag = tag;
    }

    /**
     * Returns null for outputs and for device types not listed in the switch, so callers drop
     * unusable entries by checking for null.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private static Device.Descriptor getDescriptor(AudioDeviceInfo audioDeviceInfo) {
        if (!audioDeviceInfo.isSource()) {
            return null;
        }

        int[] sampleRates = audioDeviceInfo.getSampleRates();
        int[] channelCounts = audioDeviceInfo.getChannelCounts();
        int[] encodings = audioDeviceInfo.getEncodings();

        // override if array returned is empty
        if (sampleRates.length == 0) {
            sampleRates = new int[] { 48000 };
        }
        if (channelCounts.length == 0) {
            channelCounts = new int[] { 2 };
        }
        if (encodings.length == 0) {
            encodings = new int[] { AudioFormat.ENCODING_PCM_16BIT };
        }

        Descriptor descriptor = new Device.Descriptor();
        descriptor.deviceId = Integer.toString(audioDeviceInfo.getId());
        descriptor.urn = "microphone:" + descriptor.deviceId;

        // pickClosest favours 48000 Hz and 2 channels; for example rates {44100, 96000} give
        // 44100, which is 3900 away against 48000.
        descriptor.sampleRate = pickClosest(sampleRates, 48000);
        descriptor.channelCount = pickClosest(channelCounts, 2);
        // Float is chosen whenever the device lists PCM float among its encodings, even if 16-bit
        // is listed too; otherwise INT16.
        if (contains(encodings, AudioFormat.ENCODING_PCM_FLOAT)) {
            descriptor.audioFormat = Format.FLOAT32;
        } else {
            descriptor.audioFormat = Format.INT16;
        }

        // The address follows the id, so the URN reads "microphone:<id>:<address>".
        descriptor.urn += ":" + audioDeviceInfo.getAddress();

        Descriptor.Position position;
        int type = audioDeviceInfo.getType();
        // Accepts only Bluetooth A2DP and SCO, the built-in mic, aux line, wired headset and the
        // USB types; this is narrower than AudioRouteInfo.convertTypeToPosition, which also maps
        // LE devices, speakers and headphones.
        switch (type) {
            case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP:
            case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
                position = Descriptor.Position.BLUETOOTH;
                break;
            case AudioDeviceInfo.TYPE_BUILTIN_MIC:
                position = Descriptor.Position.FRONT;
                break;
            case AudioDeviceInfo.TYPE_AUX_LINE:
                position = Descriptor.Position.AUX;
                break;
            case AudioDeviceInfo.TYPE_WIRED_HEADSET:
                position = Descriptor.Position.AUX;
                break;
            case AudioDeviceInfo.TYPE_USB_HEADSET:
            case AudioDeviceInfo.TYPE_USB_DEVICE:
            case AudioDeviceInfo.TYPE_USB_ACCESSORY:
                position = Descriptor.Position.USB;
                break;
            default:
                // invalid device, skip it
                return null;
        }

        descriptor.type = Descriptor.DeviceType.MICROPHONE;
        descriptor.position = position;
        descriptor.streams = new Descriptor.StreamType[] { Descriptor.StreamType.PCM };

        descriptor.isDefault = false;

        // The name is "Microphone", then the position, product name and address, separated by
        // spaces.
        descriptor.friendlyName = "Microphone " + position.toString()
                + " " + audioDeviceInfo.getProductName();

        descriptor.friendlyName += " " + audioDeviceInfo.getAddress();

        return descriptor;
    }

    @Override
    public void setRotation(float rotationOffset) { }

    @Override
    public void open() { }

    @Override
    public boolean isValid() { return true; }

    @Override
    public String getTag() { return this.tag; }

    @Override
    public long getHandle() { return this.handle; }

    /**
     * Only clears the stats callback under its lock, so an onStats post still pending finds null
     * and skips the call; the handle and descriptor are left unchanged.
     */
    @Override
    public void invalidate() {
        synchronized (this.statsCallbackLock) {
            this.statsCallback = null;
        }

    }

    @Override
    public Descriptor getDescriptor() { return this.descriptor; }

    /**
     * Synchronized on this, like appendBuffer, so a gain change never runs at the same time as a
     * buffer append on the same source.
     */
    @Override
    public synchronized void setGain(Float gain) {
        setGain(this.handle, gain);
    }

    /**
     * Only USER_AUDIO sources with 1 or 2 channels can be configured; the native side is updated
     * first and the descriptor afterwards, so if the native call throws, the descriptor keeps its
     * old values.
     */
    @Override
    public void configure(int channels, BroadcastConfiguration.AudioSampleRate sampleRate, Format format) {
        if (this.descriptor.type != Descriptor.DeviceType.USER_AUDIO) {
            throw new BroadcastException("BroadcastSession",
                    ErrorType.ERROR_INVALID_STATE, 0,
                    "Cannot configure AudioDevice when DeviceType is not USER_AUDIO (type=" + this.descriptor.type.toString() + ")",
                    false);
        }
        if (channels > 2 || channels < 1) {
            throw new BroadcastException("BroadcastSession",
                    ErrorType.ERROR_INVALID_PARAMETER, 0,
                    "Invalid AudioDevice configuration parameters (channels=" + channels + ")",
                    false);
        }
        this.setConfiguration(this.handle, channels, sampleRate.value, format.ordinal());
        this.descriptor.channelCount = channels;
        this.descriptor.sampleRate = sampleRate.value;
        this.descriptor.audioFormat = format;
    }

    @Override
    public synchronized int appendBuffer(ByteBuffer buffer, long bufferSize, long timePosUs) {
        if (this.descriptor.type != Descriptor.DeviceType.USER_AUDIO) {
            return -1;
        }

        // Returns -1 when the buffer is not direct, when bufferSize exceeds its capacity, or when
        // it exceeds MaxByteSize; for example a 4096-byte direct buffer with bufferSize 8192 is
        // refused.
        if (!buffer.isDirect() || buffer.capacity() < bufferSize || bufferSize > this.MaxByteSize) {
            return -1;
        }

        return appendBuffer(this.handle, buffer, bufferSize, timePosUs);
    }

    @Override
    public void setStatsCallback(StatsCallback statsCallback) {
        // Storing the callback and sending the native hint under one lock keeps the two in step
        // when this is called from several threads.
        synchronized (statsCallbackLock) {
            this.statsCallback = statsCallback;
            setStatsCallbackHint(this.handle, statsCallback != null);
        }

        // A non-null callback also triggers closeOtherSourcesAndStart, outside the lock; passing
        // null only turns the hint off.
        if (statsCallback != null) {
            closeOtherSourcesAndStart(this.handle);
        }
    }

    private void onStats(float average, float peak) {
        // Posts to the main looper so the callback always runs on the main thread; the null check
        // runs inside the post, so a callback cleared after posting is not called.
        mainHandler.post(() -> {
            synchronized (statsCallbackLock) {
                if (statsCallback != null) {
                    statsCallback.op(average, peak);
                }
            }
        });
    }

    public native void setConfiguration(long handle, int channels, int sampleRate, int format);
    private native void setStatsCallbackHint(long handle, boolean enabled);
    private native void closeOtherSourcesAndStart(long handle);

    public native int appendBuffer(long handle, ByteBuffer buffer, long bufferSize, long timePosUs);
    public native void setGain(long handle, float gain);

    /**
     * Shared by every user-supplied source and only ever incremented, so ids are not reused within
     * the process.
     */
    static int userDeviceIndex;

    protected final Descriptor descriptor;
    protected long handle;
    protected final String tag;
    private final Object statsCallbackLock = new Object();
    private StatsCallback statsCallback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The first entry is always a default "-1" microphone of 48 kHz stereo 16-bit PCM, followed by
     * each input that getDescriptor accepts; with no usable inputs the array holds just that
     * entry.
     */
    private static Device.Descriptor[] getAudioDevices(Context context)
    {
        ArrayList<Descriptor> rv = new ArrayList<>();

        Descriptor primaryMic = new Descriptor();
        primaryMic.deviceId = "-1";
        primaryMic.urn = "microphone:" + primaryMic.deviceId;

        primaryMic.type = Descriptor.DeviceType.MICROPHONE;
        primaryMic.position = Descriptor.Position.UNKNOWN;
        primaryMic.sampleRate = BroadcastConfiguration.AudioSampleRate.RATE_48000.value;
        primaryMic.channelCount = 2;
        primaryMic.audioFormat = Format.INT16;
        primaryMic.streams = new Descriptor.StreamType[] { Descriptor.StreamType.PCM };
        primaryMic.isDefault = true;
        primaryMic.friendlyName = "System Primary Mic Device";

        rv.add(primaryMic);

        AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        AudioDeviceInfo[] audioDeviceInfos = audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS);

        for (AudioDeviceInfo audioDeviceInfo : audioDeviceInfos) {
            Descriptor descriptor = getDescriptor(audioDeviceInfo);
            if (descriptor != null) {
                rv.add(descriptor);
            }
        }

        return rv.toArray(new Descriptor[0]);
    }

    /**
     * Public entry point to getDescriptor; returns null for outputs and unsupported types.
     */
    public static Descriptor toDescriptor(AudioDeviceInfo audioDeviceInfo) {
        return getDescriptor(audioDeviceInfo);
    }

    /**
     * Each callback converts the changed devices to descriptors, drops the nulls, and calls
     * DevicesChangedCallback only when at least one remains, so unplugging just an output raises
     * nothing. The returned object must be kept to pass to unregisterDeviceListener.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static AudioDeviceCallback registerDeviceListener(Context context, Handler handler, DevicesChangedCallback callback) {
        AudioDeviceCallback deviceCallback = new AudioDeviceCallback() {
            @Override
            public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
                super.onAudioDevicesAdded(addedDevices);

                ArrayList<Descriptor> descriptors = new ArrayList<>();
                for (AudioDeviceInfo audioDeviceInfo : addedDevices) {
                    Descriptor descriptor = toDescriptor(audioDeviceInfo);
                    if (descriptor != null) {
                        descriptors.add(descriptor);
                    }
                }

                if (!descriptors.isEmpty()) {
                    callback.devicesAdded(descriptors.toArray(new Descriptor[0]));
                }
            }

            @Override
            public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
                super.onAudioDevicesRemoved(removedDevices);

                ArrayList<Descriptor> descriptors = new ArrayList<>();
                for (AudioDeviceInfo audioDeviceInfo : removedDevices) {
                    Descriptor descriptor = toDescriptor(audioDeviceInfo);
                    if (descriptor != null) {
                        descriptors.add(descriptor);
                    }
                }

                if (!descriptors.isEmpty()) {
                    callback.devicesRemoved(descriptors.toArray(new Descriptor[0]));
                }
            }
        };

        AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.registerAudioDeviceCallback(deviceCallback, handler);
        return deviceCallback;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static void unregisterDeviceListener(Context context, AudioDeviceCallback callback) {
        AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.unregisterAudioDeviceCallback(callback);
    }

    // returns whichever of a and b is nearer to w, preferring b on a tie
    private static int closer(int a, int b, int w)
    {
        return Math.abs(a - w) >= Math.abs(b - w) ? b : a;
    }

    private static int pickClosest(int [] values, int whichClosestTo)
    {
        // 0 means nothing has been picked yet, so the first value is taken and later ones replace
        // it only when strictly nearer; ties keep the earlier value, and a 0 in the list is
        // replaced by the next value.
        int rv = 0;

        for (int v : values)
        {
            if (rv == 0 || Math.abs(rv - whichClosestTo) > Math.abs(v - whichClosestTo))
            {
                rv = v;
            }
        }

        return rv;
    }

    private static boolean contains(int [] values, int target)
    {
        for (int v : values)
        {
            if (v == target) return true;
        }
        return false;
    }
}
