package com.amazonaws.ivs.broadcast;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.List;
import java.util.Map;

/**
 * An audio or video stream of a {@link Stage} participant. See {@link StageStream.Listener} for the events your
 * application can listen to.
 */
@RequiresApi(Build.VERSION_CODES.P)
public abstract class StageStream {
    /**
     * This handler is bound to the main looper, so runOnHandlerIfNeeded and verifyOnHandler treat
     * the main thread as the required one.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Device device;
    private final Type type;
    private Listener listener;
    private ParticipantInfo participantInfo;
    private boolean muted = false;
    /**
     * The handle stays 0 until setHandle is called, and whatever it holds is passed as-is to the
     * native stats requests.
     */
    private long handle = 0;

    public StageStream(@NonNull Device device, @Nullable ParticipantInfo participantInfo, @NonNull Type type) {
        this.device = device;
        this.participantInfo = participantInfo;
        this.type = type;
    }

    /**
     * @return The {@link Device} used by this {@link StageStream}.
     */
    public Device getDevice() {
        return device;
    }

    /**
     * @return See {@link Type}.
     */
    public Type getStreamType() {
        return type;
    }

    /**
     * @return Determine whether this {@link StageStream} is muted or unmuted.
     */
    public boolean getMuted() {
        return muted;
    }

    /**
     * @return See {@link ImagePreviewView}. Same as {@link #getPreviewTextureView}.
     */
    public ImagePreviewView getPreview() {
        return getPreviewTextureView();
    }

    /**
     * @return See {@link ImagePreviewSurfaceView}.
     */
    @SuppressWarnings("SameReturnValue")
    public abstract ImagePreviewSurfaceView getPreviewSurfaceView();

    /**
     * @return See {@link ImagePreviewSurfaceTarget}.
     */
    @SuppressWarnings("SameReturnValue")
    public abstract ImagePreviewSurfaceTarget getPreviewSurfaceTarget();

    /**
     * @return See {@link ImagePreviewView}.
     */
    @SuppressWarnings("SameReturnValue")
    public abstract ImagePreviewView getPreviewTextureView();

    /**
     * Requests the quality stats for the audio or video stream of this participant.
     */
    public void requestQualityStats() {
        // Without participant info there is no participant id to query, so the request is dropped
        // and no listener callback follows from it.
        if (participantInfo == null) {
            return;
        }

        // Nothing is returned here; the native call only starts the request. Type has just AUDIO
        // and VIDEO, so exactly one branch runs.
        if (type == Type.AUDIO) {
            getAudioQualityStatsImpl(handle, participantInfo.participantId);
        } else if (type == Type.VIDEO) {
            getVideoQualityStatsImpl(handle, participantInfo.participantId);
        }
    }

    /**
     * Requests the WebRTC stats for the audio or video stream of this participant.
     */
    public void requestRTCStats() {
        if (participantInfo == null) {
            return;
        }

        if (type == Type.AUDIO) {
            getAudioRTCStatsImpl(handle, participantInfo.participantId);
        } else if (type == Type.VIDEO) {
            getVideoRTCStatsImpl(handle, participantInfo.participantId);
        }
    }

    /**
     * Registers your app to listen for stream events and stats.
     *
     * @param listener See {@link StageStream.Listener}.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setParticipantInfo(ParticipantInfo participantInfo) {
        this.participantInfo = participantInfo;
    }

    public void setMutedInternal(boolean muted) {
        // Only a real change notifies the listener. Setting the same value again does nothing, so
        // listeners see each transition once.
        if (muted == this.muted) {
            return;
        }
        this.muted = muted;
        if (listener != null) {
            listener.onMutedChanged(muted);
        }
    }

    public synchronized void setHandle(long handle) {
        this.handle = handle;
    }

    public long getHandle() {
        return handle;
    }

    /**
     * On the main thread the runnable runs synchronously, before this method returns. From any
     * other thread it is queued and runs later. Callers must not rely on either ordering.
     */
    public void runOnHandlerIfNeeded(Runnable runnable) {
        if (handler.getLooper().getThread() != Thread.currentThread()) {
            handler.post(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * This only logs a warning. The call still goes ahead on the current thread.
     */
    public void verifyOnHandler() {
        if (handler.getLooper().getThread() != Thread.currentThread()) {
            Logging.w("StageStream API called from a thread other than the required Handler");
        }
    }

    /**
     * The stats are delivered on the calling thread. With no listener they are discarded, not kept
     * for a listener set later.
     */
    public void processRemoteAudioStats(@NonNull RemoteAudioStats audioStats) {
        if (listener != null) {
            listener.onRemoteAudioStats(audioStats);
        }
    }

    public void processRemoteVideoStats(@NonNull RemoteVideoStats videoStats) {
        if (listener != null) {
            listener.onRemoteVideoStats(videoStats);
        }
    }

    public void processLocalAudioStats(@NonNull LocalAudioStats stats) {
        if (listener != null) {
            listener.onLocalAudioStats(stats);
        }
    }

    public void processLocalVideoStats(@NonNull List<LocalVideoStats> stats) {
        if (listener != null) {
            listener.onLocalVideoStats(stats);
        }
    }

    public void processRTCStats(@NonNull Map<String, Map<String, String>> stats) {
        if (listener != null) {
            listener.onRTCStats(stats);
        }
    }

    private native void getAudioQualityStatsImpl(long handle, String participantId);

    private native void getVideoQualityStatsImpl(long handle, String participantId);

    private native void getAudioRTCStatsImpl(long handle, String participantId);

    private native void getVideoRTCStatsImpl(long handle, String participantId);

    /**
     * The kind of media a {@link StageStream} carries.
     */
    public enum Type {

        /**
         * An audio stream.
         */
        AUDIO,

        /**
         * A video stream.
         */
        VIDEO
    }

    /**
     * Enables a client to be notified for a {@link StageStream} statistics. See {@link StageRenderer} to know when there is an update
     * about a {@link Stage} or {@link StageStream}.
     */
    public interface Listener {
        /**
         * Informs of a {@link StageStream} mute state change.
         *
         * @param muted True if the stream is muted, or false if unmuted.
         */
        void onMutedChanged(boolean muted);

        /**
         * Informs of remote audio statistics update.
         *
         * @param stats The statistics.
         */
        void onRemoteAudioStats(@NonNull RemoteAudioStats stats);

        /**
         * Informs of remote video statistics update.
         *
         * @param stats The statistics.
         */
        void onRemoteVideoStats(@NonNull RemoteVideoStats stats);

        /**
         * Informs of local audio layer statistics change.
         *
         * @param stats Local audio stats.
         */
        void onLocalAudioStats(@NonNull LocalAudioStats stats);

        /**
         * Informs of local video layer statistics change.
         *
         * @param stats Local video stats.
         */
        void onLocalVideoStats(@NonNull List<LocalVideoStats> stats);

        /**
         * Informs of WebRTC statistics update.
         *
         * @param stats Stats describing the local WebRTC state, as a map from the id of each stats object to the
         *              stats contained in it as key value pairs.
         */
        void onRTCStats(@NonNull Map<String, Map<String, String>> stats);
    }
}
