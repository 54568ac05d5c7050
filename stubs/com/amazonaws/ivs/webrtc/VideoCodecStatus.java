// Stand-in for the WebRTC class that the Amazon IVS broadcast SDK ships under com.amazonaws.ivs.webrtc (not served; the served org.webrtc builds are another package):
// VideoCodecStatus, what a codec call gives back.
package com.amazonaws.ivs.webrtc;

public enum VideoCodecStatus {
    OK,
    ERROR
}
