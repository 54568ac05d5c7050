// Stand-in for the WebRTC class that the Amazon IVS broadcast SDK ships under com.amazonaws.ivs.webrtc (not served; the served org.webrtc builds are another package):
// VideoDecoder, a decoder of encoded frames.
package com.amazonaws.ivs.webrtc;

public interface VideoDecoder {
    /** What comes with a frame to decode. */
    class DecodeInfo {
    }

    VideoCodecStatus decode(EncodedImage encodedImage, DecodeInfo decodeInfo);

    /** Frees the decoder once it is done with. */
    VideoCodecStatus release();
}
