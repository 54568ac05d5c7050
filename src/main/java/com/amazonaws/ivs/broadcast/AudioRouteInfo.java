/*
 * Collects a description of one audio route through chained with-methods, each of which changes
 * this object and returns it. Platform integer codes for content type, recording source and usage
 * are turned into the names of their constants, and a device type into a coarse position, so that
 * two routes can be compared field by field in equals. A code with no matching constant is kept as
 * text holding the raw number rather than rejected.
 */
package com.amazonaws.ivs.broadcast;

import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.MediaRecorder;

import java.util.Objects;

class AudioRouteInfo {
    public AudioRouteInfo() { }
    /**
     * Each constant carries a fixed number, so INPUT, OUTPUT and UNKNOWN are 0, 1 and 2; equals
     * compares directions through these numbers.
     */
    public enum Direction {
        INPUT(0),
        OUTPUT(1),
        UNKNOWN(2);

        private final int value;
        Direction(int value) {
            this.value = value;
        }
        /**
         * Static, taking the constant as an argument; passing null throws NullPointerException.
         */
        public static int getValue(Direction direction) {
            return direction.value;
        }
    }
    /**
     * Stores the name of the matching constant; any other code, for example 99, becomes "Content
     * type not recognized (99)", so two different unknown codes still compare unequal.
     */
    public AudioRouteInfo withContentType(int contentType) {
        switch (contentType) {
            case AudioAttributes.CONTENT_TYPE_SPEECH:
                this.contentType = "CONTENT_TYPE_SPEECH";
                break;
            case AudioAttributes.CONTENT_TYPE_MUSIC:
                this.contentType = "CONTENT_TYPE_MUSIC";
                break;
            case AudioAttributes.CONTENT_TYPE_MOVIE:
                this.contentType = "CONTENT_TYPE_MOVIE";
                break;
            case AudioAttributes.CONTENT_TYPE_SONIFICATION:
                this.contentType = "CONTENT_TYPE_SONIFICATION";
                break;
            case AudioAttributes.CONTENT_TYPE_UNKNOWN:
                this.contentType = "CONTENT_TYPE_UNKNOWN";
                break;
            default:
                this.contentType = "Content type not recognized (" + contentType + ")";
        }
        return this;
    }

    public AudioRouteInfo withDeviceId(int deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public AudioRouteInfo withDirection(Direction direction) {
        this.direction = direction;
        return this;
    }

    /**
     * Keeps only the derived position, not the device type, so a route on wired headphones and one
     * on a wired headset (both AUX) are equal when the other fields match.
     */
    public AudioRouteInfo withPosition(int deviceType) {
        this.position = convertTypeToPosition(deviceType);
        return this;
    }

    /**
     * Same scheme as withContentType: a known MediaRecorder source becomes its constant name, and
     * anything else, such as -5, becomes "Source not recognized (-5)".
     */
    public AudioRouteInfo withSource(int source) {
        switch (source) {
            case MediaRecorder.AudioSource.DEFAULT:
                this.source = "DEFAULT";
                break;
            case MediaRecorder.AudioSource.MIC:
                this.source = "MIC";
                break;
            case MediaRecorder.AudioSource.VOICE_UPLINK:
                this.source = "VOICE_UPLINK";
                break;
            case MediaRecorder.AudioSource.VOICE_DOWNLINK:
                this.source = "VOICE_DOWNLINK";
                break;
            case MediaRecorder.AudioSource.VOICE_CALL:
                this.source = "VOICE_CALL";
                break;
            case MediaRecorder.AudioSource.CAMCORDER:
                this.source = "CAMCORDER";
                break;
            case MediaRecorder.AudioSource.VOICE_RECOGNITION:
                this.source = "VOICE_RECOGNITION";
                break;
            case MediaRecorder.AudioSource.VOICE_COMMUNICATION:
                this.source = "VOICE_COMMUNICATION";
                break;
            case MediaRecorder.AudioSource.REMOTE_SUBMIX:
                this.source = "REMOTE_SUBMIX";
                break;
            case MediaRecorder.AudioSource.UNPROCESSED:
                this.source = "UNPROCESSED";
                break;
            case MediaRecorder.AudioSource.VOICE_PERFORMANCE:
                this.source = "VOICE_PERFORMANCE";
                break;
            default:
                this.source = "Source not recognized (" + source + ")";
        }
        return this;
    }

    /**
     * Known AudioAttributes usages map to their names; an unlisted value keeps its number in the
     * text, for example "Usage not recognized (1000)".
     */
    public AudioRouteInfo withUsage(int usage) {
        switch (usage) {
            case AudioAttributes.USAGE_UNKNOWN:
                this.usage = "USAGE_UNKNOWN";
                break;
            case AudioAttributes.USAGE_MEDIA:
                this.usage = "USAGE_MEDIA";
                break;
            case AudioAttributes.USAGE_VOICE_COMMUNICATION:
                this.usage = "USAGE_VOICE_COMMUNICATION";
                break;
            case AudioAttributes.USAGE_VOICE_COMMUNICATION_SIGNALLING:
                this.usage = "USAGE_VOICE_COMMUNICATION_SIGNALLING";
                break;
            case AudioAttributes.USAGE_ALARM:
                this.usage = "USAGE_ALARM";
                break;
            case AudioAttributes.USAGE_NOTIFICATION:
                this.usage = "USAGE_NOTIFICATION";
                break;
            case AudioAttributes.USAGE_NOTIFICATION_RINGTONE:
                this.usage = "USAGE_NOTIFICATION_RINGTONE";
                break;
            case AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_REQUEST:
                this.usage = "USAGE_NOTIFICATION_COMMUNICATION_REQUEST";
                break;
            case AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_INSTANT:
                this.usage = "USAGE_NOTIFICATION_COMMUNICATION_INSTANT";
                break;
            case AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_DELAYED:
                this.usage = "USAGE_NOTIFICATION_COMMUNICATION_DELAYED";
                break;
            case AudioAttributes.USAGE_NOTIFICATION_EVENT:
                this.usage = "USAGE_NOTIFICATION_EVENT";
                break;
            case AudioAttributes.USAGE_ASSISTANCE_ACCESSIBILITY:
                this.usage = "USAGE_ASSISTANCE_ACCESSIBILITY";
                break;
            case AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE:
                this.usage = "USAGE_ASSISTANCE_NAVIGATION_GUIDANCE";
                break;
            case AudioAttributes.USAGE_ASSISTANCE_SONIFICATION:
                this.usage = "USAGE_ASSISTANCE_SONIFICATION";
                break;
            case AudioAttributes.USAGE_GAME:
                this.usage = "USAGE_GAME";
                break;
            case AudioAttributes.USAGE_ASSISTANT:
                this.usage = "USAGE_ASSISTANT";
                break;
            default:
                this.usage = "Usage not recognized (" + usage + ")";
        }
        return this;
    }

    /**
     * A fresh instance has id 0, UNKNOWN position and direction, and empty strings, so two fresh
     * instances are equal.
     */
    private int deviceId = 0;
    private Device.Descriptor.Position position = Device.Descriptor.Position.UNKNOWN;
    private Direction direction = Direction.UNKNOWN;
    private String contentType = "";
    private String source = "";
    private String usage = "";
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }

        // instanceof is false for null, so equals(null) returns false without touching any field.
        if (!(other instanceof AudioRouteInfo)) {
            return false;
        }

        AudioRouteInfo audioRouteInfo = (AudioRouteInfo) other;
        // All six fields must match: direction and position by their numeric values, and the three
        // strings through Objects.equals.
        return (
            Direction.getValue(direction) == Direction.getValue(audioRouteInfo.direction)
            && deviceId == audioRouteInfo.deviceId
            && position.value == audioRouteInfo.position.value
            && Objects.equals(source, audioRouteInfo.source)
            && Objects.equals(usage, audioRouteInfo.usage)
            && Objects.equals(contentType, audioRouteInfo.contentType)
        );
    }

    /**
     * Groups device types into positions: Bluetooth classic and LE devices become BLUETOOTH, the
     * built-in earpiece, speakers and mic FRONT, wired headsets, headphones and aux line AUX, and
     * the USB types USB.
     */
    public static Device.Descriptor.Position convertTypeToPosition(int type) {
        switch (type) {
            case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP:
            case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
            case AudioDeviceInfo.TYPE_BLE_HEADSET:
            case AudioDeviceInfo.TYPE_BLE_SPEAKER:
                return Device.Descriptor.Position.BLUETOOTH;
            case AudioDeviceInfo.TYPE_BUILTIN_EARPIECE:
            case AudioDeviceInfo.TYPE_BUILTIN_SPEAKER:
            case AudioDeviceInfo.TYPE_BUILTIN_MIC:
            case AudioDeviceInfo.TYPE_BUILTIN_SPEAKER_SAFE:
                return Device.Descriptor.Position.FRONT;
            case AudioDeviceInfo.TYPE_WIRED_HEADSET:
            case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
            case AudioDeviceInfo.TYPE_AUX_LINE:
                return Device.Descriptor.Position.AUX;
            case AudioDeviceInfo.TYPE_USB_HEADSET:
            case AudioDeviceInfo.TYPE_USB_DEVICE:
            case AudioDeviceInfo.TYPE_USB_ACCESSORY:
                return Device.Descriptor.Position.USB;
            // Dock and HDMI are listed only to fall through to the default, so they and any
            // unlisted type yield UNKNOWN.
            case AudioDeviceInfo.TYPE_DOCK:
            case AudioDeviceInfo.TYPE_HDMI:
            default:
                return Device.Descriptor.Position.UNKNOWN;
        }
    }
}
