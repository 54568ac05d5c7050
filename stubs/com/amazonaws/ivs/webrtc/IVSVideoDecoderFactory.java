// Stand-in for the WebRTC class that the Amazon IVS broadcast SDK ships under com.amazonaws.ivs.webrtc (not served; the served org.webrtc builds are another package):
// IVSVideoDecoderFactory, the SDK's decoder factory over the codecs that its predicate accepts (it makes none
// here: the renderer is not rebuilt).
package com.amazonaws.ivs.webrtc;

import android.media.MediaCodecInfo;

import java.util.function.Predicate;

public class IVSVideoDecoderFactory implements VideoDecoderFactory {
    public IVSVideoDecoderFactory(EglBase.Context sharedContext, Predicate<MediaCodecInfo> codecAllowed) {
    }
}
