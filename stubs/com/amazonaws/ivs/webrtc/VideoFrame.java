// Stand-in for the WebRTC class that the Amazon IVS broadcast SDK ships under com.amazonaws.ivs.webrtc (not served; the served org.webrtc builds are another package):
// VideoFrame, a frame with its buffer.
package com.amazonaws.ivs.webrtc;

import android.graphics.Matrix;

public class VideoFrame {
    private final Buffer buffer;

    public VideoFrame(Buffer buffer) {
        this.buffer = buffer;
    }

    public Buffer getBuffer() {
        return buffer;
    }

    public interface Buffer {
    }

    /** A frame held in an OpenGL texture. */
    public interface TextureBuffer extends Buffer {
        int getTextureId();

        Matrix getTransformMatrix();
    }
}
