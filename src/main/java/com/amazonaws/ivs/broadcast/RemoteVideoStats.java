/*
 * Holds a received-video statistics snapshot for one remote stream. Every value is set once by the
 * constructor and read through public final fields, with no computation or behavior of its own.
 */
package com.amazonaws.ivs.broadcast;

import android.os.Build;

import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.P)
public class RemoteVideoStats {
    public final QualityStats.NetworkQuality networkQuality;
    public final long nackCount;

    /**
     * total number of Real-time Transport Protocol (RTP) data packets received for this ssrc
     *
     * <pre> ietf.org/rfc/rfc3550.txt
     * webrtc.org/getting-started/media-connections#rtp_and_rtcp
     */
    public final long packetsReceived;
    /**
     * Field and constructor order put the retransmission counters next to their plain
     * counterparts, unlike RemoteAudioStats, which takes them near the end, so positional
     * arguments are not interchangeable between the two classes.
     */
    public final long retransmittedPacketsReceived;
    public final long packetsLost;
    public final long packetsDiscarded;
    /**
     * total number of bytes received for this ssrc
     */
    public final long bytesReceived;
    public final long retransmittedBytesReceived;
    /**
     * total number of RTP header bytes received for this ssrc
     */
    public final long headerBytesReceived;
    /**
     * delay experienced by a media block from the announcement to playback
     */
    public final Double jitterBufferDelay;
    /**
     * target for jitter buffer delay
     */
    public final double jitterBufferTargetDelay;
    public final double jitterBufferMinimumDelay;
    public final long jitterBufferEmittedCount;
    /**
     * total number of video frames received
     */
    public final long framesReceived;
    public final long framesDecoded;
    public final long keyFramesDecoded;
    public final long framesDropped;
    public final long firCount;
    public final long pliCount;
    public final long pauseCount;
    /**
     * Boxed like jitterBufferDelay and totalFreezesDuration, but the constructor only accepts a
     * primitive double, so instances built here never hold null in these fields.
     */
    public final Double totalPausesDuration;
    public final long freezeCount;
    public final Double totalFreezesDuration;
    public final long frameWidth;
    public final long frameHeight;
    public final double framesPerSecond;
    public final String mime;

    /**
     * Parameters are positional and match the field declaration order exactly. Swapping two
     * adjacent longs, such as packetsLost and packetsDiscarded, compiles silently and mislabels
     * data.
     */
    public RemoteVideoStats(
            QualityStats.NetworkQuality networkQuality,
            long nackCount,
            long packetsReceived,
            long retransmittedPacketsReceived,
            long packetsLost,
            long packetsDiscarded,
            long bytesReceived,
            long retransmittedBytesReceived,
            long headerBytesReceived,
            double jitterBufferDelay,
            double jitterBufferTargetDelay,
            double jitterBufferMinimumDelay,
            long jitterBufferEmittedCount,
            long framesReceived,
            long framesDecoded,
            long keyFramesDecoded,
            long framesDropped,
            long firCount,
            long pliCount,
            long pauseCount,
            double totalPausesDuration,
            long freezeCount,
            double totalFreezesDuration,
            long frameWidth,
            long frameHeight,
            double framesPerSecond,
            String mime) {
        this.networkQuality = networkQuality;
        this.nackCount = nackCount;
        this.packetsReceived = packetsReceived;
        this.retransmittedPacketsReceived = retransmittedPacketsReceived;
        this.packetsLost = packetsLost;
        this.packetsDiscarded = packetsDiscarded;
        this.bytesReceived = bytesReceived;
        this.retransmittedBytesReceived = retransmittedBytesReceived;
        this.headerBytesReceived = headerBytesReceived;
        // The primitive double argument is autoboxed into the Double field here, and the same
        // happens for the two duration fields below.
        this.jitterBufferDelay = jitterBufferDelay;
        this.jitterBufferTargetDelay = jitterBufferTargetDelay;
        this.jitterBufferMinimumDelay = jitterBufferMinimumDelay;
        this.jitterBufferEmittedCount = jitterBufferEmittedCount;
        this.framesReceived = framesReceived;
        this.framesDecoded = framesDecoded;
        this.keyFramesDecoded = keyFramesDecoded;
        this.framesDropped = framesDropped;
        this.firCount = firCount;
        this.pliCount = pliCount;
        this.pauseCount = pauseCount;
        this.totalPausesDuration = totalPausesDuration;
        this.freezeCount = freezeCount;
        this.totalFreezesDuration = totalFreezesDuration;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.framesPerSecond = framesPerSecond;
        this.mime = mime;
    }
}
