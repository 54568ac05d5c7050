// Stand-in for the WebRTC class that the Amazon IVS broadcast SDK ships under com.amazonaws.ivs.webrtc (not served; the served org.webrtc builds are another package):
// EglBase, the root EGL context that codecs share. The SDK's renderer is not rebuilt: the base keeps the
// context it was given and makes no surface.
package com.amazonaws.ivs.webrtc;

public class EglBase {
    private final Context context;

    private EglBase(Context context) {
        this.context = context;
    }

    public interface Context {
        long getNativeEglContext();
    }

    public static EglBase create(Context sharedContext, int[] configAttributes) {
        return new EglBase(sharedContext);
    }

    public Context getEglBaseContext() {
        return context;
    }

    public void release() {
    }
}
