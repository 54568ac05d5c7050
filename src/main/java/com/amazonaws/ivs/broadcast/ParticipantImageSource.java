/*
 * An image source for a remote stage participant, built on SurfaceSource with no surface or
 * texture of its own. It reports a descriptor supplied at construction. The static factory builds
 * the audio or video descriptor that identifies such a participant.
 */
package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.os.Handler;

class ParticipantImageSource extends SurfaceSource {

    private final Device.Descriptor deviceDescriptor;
    private Handler handler;

    private ParticipantImageSource(Device.Descriptor deviceDescriptor, Context context, Handler handler, String tag, long nativeHandle) {
        super(context, null, null, handler, tag, nativeHandle, false);
        this.deviceDescriptor = deviceDescriptor;
        this.handler = handler;
    }

    @Override
    public Device.Descriptor getDescriptor() {
        return deviceDescriptor;
    }

    public String getParticipantId() { return deviceDescriptor.deviceId; }

    /**
     * For participant p1 with isAudio true, this gives URN webrtc_source:p1:audio, name
     * Participant p1 (Audio), stream PCM and type USER_AUDIO. getParticipantId later returns p1
     * from deviceId.
     */
    public static Device.Descriptor createParticipantDescriptor(String stageArn, String participantId, boolean isAudio) {
        Device.Descriptor.StreamType[] streamTypes = {isAudio ? Device.Descriptor.StreamType.PCM : Device.Descriptor.StreamType.IMAGE};
        Device.Descriptor descriptor = new Device.Descriptor();
        descriptor.deviceId = participantId;
        descriptor.urn = "webrtc_source:" + participantId + ":" + (isAudio ? "audio" : "video");
        descriptor.stageArn = stageArn;
        descriptor.streams = streamTypes;
        descriptor.position = Device.Descriptor.Position.UNKNOWN;
        descriptor.friendlyName = String.format("Participant %s (%s)", participantId, isAudio ? "Audio" : "Video");
        descriptor.type = isAudio ? Device.Descriptor.DeviceType.USER_AUDIO : Device.Descriptor.DeviceType.USER_IMAGE;
        return descriptor;
    }
}
