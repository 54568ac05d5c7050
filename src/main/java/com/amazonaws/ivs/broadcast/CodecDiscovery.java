/*
 * Builds codec results for a video setting: an H264 entry always comes from a copy of the
 * settings, and H265 is checked against the device's MediaCodec encoders. If no encoder supports
 * the size and frame rate, an H265 error entry is appended and the list is posted to the main
 * thread. Otherwise the callback is stored under a random id and native code is asked to gather
 * codecs; onAvailableCodecs then looks up that id and posts the native results to the main thread.
 * Gathering and delivery share the instance lock, and after release a gather only logs.
 */
package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Determines which video codecs are supported by the Android device. H264 sessions are guaranteed to work,
 * and H265 session support depends on the device.
 *<p>
 * Call {@link #gatherAvailableCodecs(String, BroadcastConfiguration.Video, TypedLambda)}, and the supplied
 * callback will receive a list of available configurations when discovery is complete. One will be for H264,
 * with the configuration from the arguments. If H265 is supported, another will be in a different event in
 * the list.
 */
public class CodecDiscovery implements Releasable {
    /**
     * Callbacks are posted here, so results always reach the caller on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long handle = 0;
    /**
     * Shared by all instances and filled once on first use; the fill and reads happen in the
     * static synchronized method.
     */
    private static MediaCodecInfo[] cachedMediaCodecInfos;

    /**
     * Pending callbacks keyed by the UUID passed to native code; guarded by the instance lock.
     */
    private final Map<String, TypedLambda<List<Result>>> callbacks = new HashMap<>();

    static {
        Platform.loadBroadcastLibrary();
    }

    public CodecDiscovery(Context context) {
        Analytics.setup(context);
        handle = instantiate(context.getApplicationContext());
    }

    private native long instantiate(Context context);
    private native void gatherCodecs(long handle, String arn, BroadcastConfiguration config, String mediaCodecName, String callbackId);
    private native void releaseImpl(long handle);

    private synchronized void onAvailableCodecs(String cbId, Result[] codecsSupported) {
        TypedLambda<List<Result>> cb = callbacks.get(cbId);
        // An unknown or already delivered id is logged and dropped.
        if (cb == null) {
            Logging.w("CodecDiscovery - Callback not found");
            return;
        }

        // Removing before posting makes each id deliver at most once.
        callbacks.remove(cbId);
        handler.post(() -> cb.op(Arrays.asList(codecsSupported)));
    }

    public static class Result {
        @NonNull
        public String videoCodecName;
        @Nullable
        public BroadcastConfiguration.Video configuration;
        @Nullable
        public BroadcastException exception;

        public Result(@NonNull BroadcastConfiguration.Video configuration) {
            this.videoCodecName = configuration.getCodec().name;
            // Locks the object passed in, not a copy; gatherAvailableCodecs passes its own copy,
            // so the caller's settings stay unlocked.
            configuration.isLocked = true; // lock after copy
            this.configuration = configuration;
        }

        public Result(@NonNull String videoCodecName, @NonNull BroadcastException exception) {
            this.videoCodecName = videoCodecName;
            this.exception = exception;
        }
    }

    @NonNull
    private static synchronized H265DiscoveryResult supportedH265CodecName(BroadcastConfiguration.Video videoSettings) {
        if (cachedMediaCodecInfos == null) {
            // Expensive, so we cache this and don't want to perform multiple times
            cachedMediaCodecInfos = new MediaCodecList(0).getCodecInfos();
        }

        H265DiscoveryResult result = new H265DiscoveryResult();

        // Each failed check overwrites the reason, so the reported text is from the last HEVC type
        // tried; it stays at this default only if no encoder lists video/hevc or video/x265.
        result.unsupportedReason = "No H265 codecs found";

        for (MediaCodecInfo codec : cachedMediaCodecInfos) {
            // The break below only leaves the type loop; this flag then skips the remaining
            // codecs, so the first matching encoder in list order wins.
            if (codec.isEncoder() && !result.isSupported) {
                for (String type : codec.getSupportedTypes()) {
                    if (type.equalsIgnoreCase("video/hevc") || type.equalsIgnoreCase("video/x265")) {

                        MediaCodecInfo.CodecCapabilities codecCapabilities = codec
                                .getCapabilitiesForType(type);

                        if (codecCapabilities == null) {
                            result.unsupportedReason = "MediaCodecInfo.getCapabilitiesForType returned null";
                            continue;
                        }

                        MediaCodecInfo.VideoCapabilities videoCapabilities = codecCapabilities
                                .getVideoCapabilities();

                        if (videoCapabilities == null) {
                            result.unsupportedReason = "MediaCodecInfo.CodecCapabilities.getVideoCapabilities returned null";
                            continue;
                        }

                        // Sizes are floats truncated to int; for example 1280.0 by 720.0 at 30 fps
                        // is checked as 1280, 720, 30.
                        if (videoCapabilities.areSizeAndRateSupported((int)videoSettings.getSize().x,
                                (int)videoSettings.getSize().y,
                                videoSettings.getTargetFramerate())) {
                            result.isSupported = true;
                            result.encoderName = codec.getName();
                            break;
                        } else {
                            result.unsupportedReason = "MediaCodecInfo.VideoCapabilities.areSizeAndRateSupported returned false";
                        }
                    }
                }
            }
        }

        return result;
    }

    @AmazonIVSBetaAPICodecDiscovery
    public synchronized void gatherAvailableCodecs(@NonNull String arn, @NonNull BroadcastConfiguration.Video videoSettings, @NonNull TypedLambda<List<Result>> callback) {
        // The preset supplies the non-video settings; the video part is replaced by a copy of the
        // caller's settings forced to H264.
        BroadcastConfiguration config = new BroadcastConfiguration(Presets.Configuration.STANDARD_LANDSCAPE);
        config.video = new BroadcastConfiguration.Video(videoSettings);
        config.video.setCodec(new VideoCodec("H264"));

        // Always return H264 config from discovery
        List<Result> output = new ArrayList<>();
        // The H264 result locks config.video, the same object then probed for H265 and, when
        // supported, sent to native code.
        output.add(new Result(config.video));

        H265DiscoveryResult supportedH265 = supportedH265CodecName(config.video);
        // Analytics are sent whether or not H265 is supported.
        Analytics.emitCodecDiscoveryResult(
                "CodecDiscovery", "H265",
                "mediacodec-report",
                supportedH265.encoderName,
                (int)videoSettings.getSize().x,
                (int)videoSettings.getSize().y,
                videoSettings.getTargetFramerate(),
                videoSettings.getKeyframeInterval(),
                videoSettings.getInitialBitrate(),
                videoSettings.isUseBFrames(),
                supportedH265.isSupported,
                supportedH265.unsupportedReason);

        if (!supportedH265.isSupported) {
            output.add(new Result("H265", new BroadcastException("CodecDiscovery", ErrorType.ERROR_NOT_AVAILABLE, 0, "H265 is not supported on this device", false)));
            // The list is made read-only before it reaches the caller.
            handler.post(() -> callback.op(Collections.unmodifiableList(output)));
        } else if (handle != 0) {
            String cbId = UUID.randomUUID().toString();
            callbacks.put(cbId, callback);
            gatherCodecs(handle, arn, config, supportedH265.encoderName, cbId);
        } else {
            // In this branch the callback is not called.
            Logging.w("CodecDiscovery has been released, can't gather codecs");
        }
    }

    @Override
    public void finalize() throws Throwable {
        try {
            if (handle != 0) {
                Logging.e("CodecDiscovery not released, releasing from finalizer");
            }
            // release returns at once when the handle is already 0, so after an explicit release
            // this does nothing but chain to the superclass.
            release();
        } finally {
            super.finalize();
        }
    }

    @Override
    public synchronized void release() {
        // Zero marks the released state; clearing it after releaseImpl makes later calls return
        // early.
        if (handle == 0)
            return;

        releaseImpl(handle);
        handle = 0;
    }

    public static class H265DiscoveryResult {
        boolean isSupported = false;
        String encoderName = null;
        String unsupportedReason = null;

        /**
         * Only this class can create it.
         */
        private H265DiscoveryResult() {}
    }
}
