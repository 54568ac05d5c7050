// Stand-in for the WebRTC class that the Amazon IVS broadcast SDK ships under com.amazonaws.ivs.webrtc (not served; the served org.webrtc builds are another package):
// MediaCodecWrapperFactory, which opens MediaCodecs for a decoder (none are opened here).
package com.amazonaws.ivs.webrtc;

public interface MediaCodecWrapperFactory {
}
