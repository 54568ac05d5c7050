package com.amazonaws.ivs.broadcast;

import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * Read-only snapshot of received-audio statistics. Every field is final and set once by the
 * constructor, so each update needs a new instance.
 */
@RequiresApi(Build.VERSION_CODES.P)
public class RemoteAudioStats {

    /**
     * network quality. See {@link com.amazonaws.ivs.broadcast.QualityStats.NetworkQuality}
     */
    public final QualityStats.NetworkQuality networkQuality;
    public final long nackCount;

    /**
     * total number of Real-time Transport Protocol (RTP) data packets received for this ssrc
     *
     * <pre> ietf.org/rfc/rfc3550.txt
     * webrtc.org/getting-started/media-connections#rtp_and_rtcp
     */
    public final long packetsReceived;
    public final long packetsLost;
    public final long packetsDiscarded;
    /**
     * total number of bytes received for this ssrc
     */
    public final long bytesReceived;
    /**
     * total number of RTP header bytes received for this ssrc
     */
    public final long headerBytesReceived;
    /**
     * delay experienced by a media block of audio from the announcement to playback.
     */
    public final double jitterBufferDelay;

    /**
     * target for jitter buffer delay.
     */
    public final double jitterBufferTargetDelay;
    public final double jitterBufferMinimumDelay;

    /**
     * number of audio samples that have left the jitter buffer for playback.
     */
    public final long jitterBufferEmittedCount;

    /**
     * total number of audio samples received.
     */
    public final long totalSamplesReceived;
    /**
     * The concealment and acceleration counters are plain longs with no documented unit. Read them
     * only as values passed through from the caller.
     */
    public final long concealedSamples;
    public final long silentConcealedSamples;
    public final long concealmentEvents;
    public final long insertedSamplesForDeceleration;
    public final long removedSamplesForAcceleration;
    public final long retransmittedBytesReceived;
    public final long retransmittedPacketsReceived;
    /**
     * audioLevel is stored as given, with no range check.
     */
    public final double audioLevel;
    public final String mime;

    /**
     * The arguments are positional, and many neighbouring ones share a type (long or double).
     * Swapping two of them still compiles, so every caller must follow exactly this order.
     */
    public RemoteAudioStats(
            QualityStats.NetworkQuality networkQuality,
            long nackCount,
            long packetsReceived,
            long packetsLost,
            long packetsDiscarded,
            long bytesReceived,
            long headerBytesReceived,
            double jitterBufferDelay,
            double jitterBufferTargetDelay,
            double jitterBufferMinimumDelay,
            long jitterBufferEmittedCount,
            long totalSamplesReceived,
            long concealedSamples,
            long silentConcealedSamples,
            long concealmentEvents,
            long insertedSamplesForDeceleration,
            long removedSamplesForAcceleration,
            long retransmittedBytesReceived,
            long retransmittedPacketsReceived,
            double audioLevel,
            String mime
    ) {
        // No field is checked here. Negative counts, a null networkQuality and a null mime are all
        // stored as given.
        this.networkQuality = networkQuality;
        this.nackCount = nackCount;
        this.packetsReceived = packetsReceived;
        this.packetsLost = packetsLost;
        this.packetsDiscarded = packetsDiscarded;
        this.bytesReceived = bytesReceived;
        this.headerBytesReceived = headerBytesReceived;
        this.jitterBufferDelay = jitterBufferDelay;
        this.jitterBufferTargetDelay = jitterBufferTargetDelay;
        this.jitterBufferMinimumDelay = jitterBufferMinimumDelay;
        this.jitterBufferEmittedCount = jitterBufferEmittedCount;
        this.totalSamplesReceived = totalSamplesReceived;
        this.concealedSamples = concealedSamples;
        this.silentConcealedSamples = silentConcealedSamples;
        this.concealmentEvents = concealmentEvents;
        this.insertedSamplesForDeceleration = insertedSamplesForDeceleration;
        this.removedSamplesForAcceleration = removedSamplesForAcceleration;
        this.retransmittedBytesReceived = retransmittedBytesReceived;
        this.retransmittedPacketsReceived = retransmittedPacketsReceived;
        this.audioLevel = audioLevel;
        this.mime = mime;
    }
}
