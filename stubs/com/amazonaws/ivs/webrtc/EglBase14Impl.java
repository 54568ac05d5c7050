// Stand-in for the WebRTC class that the Amazon IVS broadcast SDK ships under com.amazonaws.ivs.webrtc (not served; the served org.webrtc builds are another package):
// EglBase14Impl, whose Context wraps an EGL14 context.
package com.amazonaws.ivs.webrtc;

import android.opengl.EGLContext;

public final class EglBase14Impl {
    private EglBase14Impl() {
    }

    public static class Context implements EglBase.Context {
        private final EGLContext eglContext;

        public Context(EGLContext eglContext) {
            this.eglContext = eglContext;
        }

        @Override
        public long getNativeEglContext() {
            return eglContext.getNativeHandle();
        }
    }
}
