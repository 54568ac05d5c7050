/*
 * Builds a root EGL environment that shares a caller-supplied EGL context and matches its config,
 * then hands that context to video decoder and encoder factories that filter device MediaCodec
 * codecs by name. The encoder factory is built once under the object's lock and cached, and the
 * alignment and info queries create it on demand. A native handle given at construction is used
 * for alignment lookups until release clears it.
 */
package com.amazonaws.ivs.webrtc;

import android.content.Context;
import android.graphics.Matrix;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.os.Build;

public class IVSPeerConnectionPlatform {
    // EGL_RECORDABLE_ANDROID
    private static final int EGL_RECORDABLE_ANDROID = 0x3142;

    private final EglBase rootEglBase;
    private final int[] mEglConfigAttrs;
    private long handle;
    private IVSVideoEncoderFactory videoEncoderFactory;

    private native int getExceptionalVideoEncoderAlignmentImpl(long handle, String name);

    /**
     * The attribute list is derived from the given display and config before the root EglBase is
     * created, so the new base shares the supplied context with matching color, alpha and surface
     * settings. ContextUtils is initialized here, and the decoder's dump path later reads the
     * application context back through it.
     */
    public IVSPeerConnectionPlatform(Context applicationContext, EGLContext eglContext, EGLConfig eglConfig, EGLDisplay eglDisplay, long handle) {
        final EglBase14Impl.Context eglBaseContext = new EglBase14Impl.Context(eglContext);
        mEglConfigAttrs = makeEglConfigAttributes(eglDisplay, eglConfig);
        rootEglBase = EglBase.create(eglBaseContext, mEglConfigAttrs);
        this.handle = handle;
        ContextUtils.initialize(applicationContext);
    }

    /**
     * Only texture-backed frames carry a GL texture; any other buffer type throws
     * IllegalStateException rather than returning a sentinel id.
     */
    public static int getTextureId(VideoFrame frame) {
        VideoFrame.Buffer buffer = frame.getBuffer();
        if (buffer instanceof VideoFrame.TextureBuffer) {
            return ((VideoFrame.TextureBuffer) buffer).getTextureId();
        }
        throw new IllegalStateException("video frame is not texture frame");
    }

    /**
     * Same rule as getTextureId: a non-texture buffer throws instead of returning an identity
     * matrix.
     */
    public static Matrix getTransformMatrix(VideoFrame frame) {
        VideoFrame.Buffer buffer = frame.getBuffer();
        if (buffer instanceof VideoFrame.TextureBuffer) {
            return ((VideoFrame.TextureBuffer) buffer).getTransformMatrix();
        }
        throw new IllegalStateException("video frame is not texture frame");
    }

    /**
     * Queries the config's alpha size and renderable type and returns an EGL_NONE-terminated
     * key/value list. RGB is fixed at 8 bits each while alpha follows the queried config, so a
     * config with alpha 0 yields an opaque request, and both window and pbuffer surfaces are
     * required.
     */
    private int[] makeEglConfigAttributes(EGLDisplay eglDisplay, EGLConfig eglConfig) {
        final int[] alphaSize = {0};
        EGL14.eglGetConfigAttrib(eglDisplay, eglConfig, EGL14.EGL_ALPHA_SIZE, alphaSize, 0);
        final int[] renderableType = {0};
        EGL14.eglGetConfigAttrib(eglDisplay, eglConfig, EGL14.EGL_RENDERABLE_TYPE, renderableType, 0);
        // Reduce the renderable type to a single GLES bit (ES3 = 64, ES2 = 4, ES1 = 1).
        if (renderableType[0] >= 64) {
            // A mask such as 68 (64|4) keeps only 64, a value of 4 or 5 becomes 4, and anything
            // below 4, including 0 left by a failed query, becomes 1.
            renderableType[0] = 64;
        } else if (renderableType[0] >= 4) {
            renderableType[0] = 4;
        } else {
            renderableType[0] = 1;
        }

        return new int[]{
                EGL14.EGL_RED_SIZE,   8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE,  8,
                EGL14.EGL_ALPHA_SIZE, alphaSize[0],
                EGL14.EGL_SURFACE_TYPE,         EGL14.EGL_WINDOW_BIT | EGL14.EGL_PBUFFER_BIT,
                EGL14.EGL_RENDERABLE_TYPE,      renderableType[0],
                EGL_RECORDABLE_ANDROID,         1,
                EGL14.EGL_NONE
        };
    }

    /**
     * A new decoder factory is built on every call, unlike the cached encoder factory; it shares
     * the root context and rejects codecs whose names start with the prefix.
     */
    public VideoDecoderFactory createVideoDecoderFactory() {
        return new IVSVideoDecoderFactory(rootEglBase.getEglBaseContext(),
                codecInfo -> {
                    return !codecInfo.getName().startsWith("OMX.hisi.");
                });
    }

    /**
     * Only the first call builds the factory, using this platform and a snapshot of the device's
     * regular codec list; later calls return the cached instance, so codecs that appear afterwards
     * are not seen.
     */
    public synchronized VideoEncoderFactory createVideoEncoderFactory() {
        if (videoEncoderFactory != null) {
            return videoEncoderFactory;
        }

        videoEncoderFactory = new IVSVideoEncoderFactory(rootEglBase.getEglBaseContext(),
                false,
                false,
                codecInfo -> {
                    String name = codecInfo.getName();
                    // Exclude the Qualcomm AVC encoder on specific devices.
                    if (name.equals("OMX.qcom.video.encoder.avc")) {
                        if (Build.MANUFACTURER.equals("Sony") && Build.MODEL.equals("SO-02K")) {
                            return false;
                        }
                        if (Build.MANUFACTURER.equals("Google") && Build.MODEL.equals("Pixel 2 XL")) {
                            return false;
                        }
                    }
                    // Exclude HiSilicon codecs.
                    return !name.startsWith("OMX.hisi.");
                }, this,
                new MediaCodecList(MediaCodecList.REGULAR_CODECS /* kind */).getCodecInfos());
        return videoEncoderFactory;
    }

    public EglBase.Context getEglBaseContext() {
        return rootEglBase.getEglBaseContext();
    }

    public int[] getEglConfigAttrs() {
        return mEglConfigAttrs;
    }

    /**
     * Reads the handle under the same lock as release, so the native call never sees the handle
     * cleared midway; after release it receives 0.
     */
    public synchronized int getExceptionalVideoEncoderAlignment(String name) {
        return getExceptionalVideoEncoderAlignmentImpl(handle, name);
    }

    public long getNativeEglContext() {
        return rootEglBase.getEglBaseContext().getNativeEglContext();
    }

    /**
     * Builds the encoder factory on first use, so alignment can be queried before any explicit
     * factory request.
     */
    public int getVideoEncoderAlignment(String name) {
        if (videoEncoderFactory == null) {
            createVideoEncoderFactory();
        }
        return videoEncoderFactory.getRequestedResolutionAlignment(name);
    }

    /**
     * Uses the same lazy creation as getVideoEncoderAlignment.
     */
    public String getVideoEncoderInfo(String name) {
        if (videoEncoderFactory == null) {
            createVideoEncoderFactory();
        }
        return videoEncoderFactory.getEncoderInfo(name);
    }

    /**
     * Frees the root EGL base and zeroes the native handle; the cached encoder factory and config
     * attributes stay referenced.
     */
    public synchronized void release() {
        rootEglBase.release();
        handle = 0;
    }
}
