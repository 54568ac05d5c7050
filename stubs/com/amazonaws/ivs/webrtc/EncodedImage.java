// Stand-in for the WebRTC class that the Amazon IVS broadcast SDK ships under com.amazonaws.ivs.webrtc (not served; the served org.webrtc builds are another package):
// EncodedImage, an encoded video frame.
package com.amazonaws.ivs.webrtc;

import java.nio.ByteBuffer;

public class EncodedImage {
    public final ByteBuffer buffer;

    public EncodedImage(ByteBuffer buffer) {
        this.buffer = buffer;
    }
}
