/*
 * A static forwarding layer to native analytics: setup runs the native initialisation at most once
 * per process, and the emit methods pass their arguments straight to their native counterparts
 * without checking them or whether setup has run.
 */
package com.amazonaws.ivs.broadcast;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

class Analytics {
    public Analytics() {}

    public static void setup(Context context) {
        // getAndSet flips the flag and returns its old value in one atomic step, so when several
        // threads call at once only the first sees false and reaches nativeSetup; later calls do
        // nothing, even with a different context.
        if(!isSetup.getAndSet(true)) {
            nativeSetup(context);
        }
    }

    public static void emitAudioTraceSample(String errorName, String streamKind) {
        nativeEmitAudioTraceSample(errorName, streamKind);
    }

    public static void emitCodecDiscoveryResult(String codecName, String codecMimeType, String codecMediaType,
                                                String sdkVersion, int apiLevel, int codecVersionCode,
                                                int numMaxConcurrency, float deviceMaxFps, int numMaxProfile,
                                                boolean hasSecureDecoder, boolean isHardwareAccelerated,
                                                String errorStatus) {

        nativeEmitCodecDiscoveryResult(codecName, codecMimeType, codecMediaType, sdkVersion, apiLevel,
                codecVersionCode, numMaxConcurrency, deviceMaxFps, numMaxProfile, hasSecureDecoder,
                isHardwareAccelerated, errorStatus);
    }

    private static native void nativeSetup(Context context);

    private static native void nativeEmitAudioTraceSample(String errorName, String streamKind);

    private static native void nativeEmitCodecDiscoveryResult(String codecName, String codecMimeType,
                                                              String codecMediaType, String sdkVersion,
                                                              int apiLevel, int codecVersionCode,
                                                              int numMaxConcurrency, float deviceMaxFps,
                                                              int numMaxProfile, boolean hasSecureDecoder,
                                                              boolean isHardwareAccelerated,
                                                              String errorStatus);

    /**
     * Shared by all callers and never reset, so native setup cannot be repeated within the
     * process.
     */
    private static final AtomicBoolean isSetup = new AtomicBoolean(false);
}
