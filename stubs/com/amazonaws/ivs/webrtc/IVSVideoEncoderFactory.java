// Stand-in for the WebRTC class that the Amazon IVS broadcast SDK ships under com.amazonaws.ivs.webrtc (not served; the served org.webrtc builds are another package):
// IVSVideoEncoderFactory, the SDK's encoder factory over the device's encoders that its predicate accepts. It
// makes no encoder here; it answers what it knows of them: an encoder's name and types, and its resolution
// alignment (the platform's exception for that encoder, else none: 1).
package com.amazonaws.ivs.webrtc;

import android.media.MediaCodecInfo;

import java.util.function.Predicate;

public class IVSVideoEncoderFactory implements VideoEncoderFactory {
    private final Predicate<MediaCodecInfo> codecAllowed;
    private final IVSPeerConnectionPlatform platform;
    private final MediaCodecInfo[] codecInfos;

    public IVSVideoEncoderFactory(EglBase.Context sharedContext, boolean enableIntelVp8Encoder, boolean enableH264HighProfile,
                                  Predicate<MediaCodecInfo> codecAllowed, IVSPeerConnectionPlatform platform,
                                  MediaCodecInfo[] codecInfos) {
        this.codecAllowed = codecAllowed;
        this.platform = platform;
        this.codecInfos = codecInfos;
    }

    public int getRequestedResolutionAlignment(String name) {
        int alignment = platform.getExceptionalVideoEncoderAlignment(name);
        return alignment > 0 ? alignment : 1;
    }

    /** The encoder's name and types, or an empty string when no allowed encoder has that name. */
    public String getEncoderInfo(String name) {
        for (MediaCodecInfo info : codecInfos) {
            if (info.isEncoder() && info.getName().equals(name) && codecAllowed.test(info)) {
                return info.getName() + " " + String.join(",", info.getSupportedTypes());
            }
        }
        return "";
    }
}
