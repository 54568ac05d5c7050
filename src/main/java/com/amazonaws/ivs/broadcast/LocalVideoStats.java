package com.amazonaws.ivs.broadcast;

import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * Statistics about a local video track's connection to the group.
 */
@RequiresApi(api = Build.VERSION_CODES.P)
public class LocalVideoStats {
    /** The video track's estimated network quality. */
    public final QualityStats.NetworkQuality networkQuality;
    /**
     * The number of NACK messages that was received. NACK messages are requesting for a packet to be retransmitted
     * because the expected packet was lost or is not received.
     */
    public final long nackCount;
    /** Total number of RTP data packets sent including retransmissions (transport only). */
    public final long packetsSent;
    /** Total number of RTP data packets retransmitted. */
    public final long retransmittedPacketsSent;
    /** Total number of bytes sent for this SSRC. */
    public final long bytesSent;
    /** Total number of RTP header and padding bytes sent. Does not include the size of transport layer headers such as IP or UDP. */
    public final long headerBytesSent;
    /** Estimated bytes retransmitted. If RTX is not negotiated, the estimate is zero. */
    public final long retransmittedBytesSent;
    /**
     * Total delay, measured in milliseconds, since the packet was received by RTCOutboundRtpStreamStats and sent
     * over the network. The value is the sum of all per-packet delays in the stream.
     */
    public final long totalPacketSendDelay;
    /** Number of Full Intra Request packets received. Only valid for video tracks. */
    public final long firCount;

    /** Number of Picture Loss Indication packets received. Only valid for video tracks. */
    public final long pliCount;

    /**
     * Number of encoded frames since track creation. Frames where encoding fails due to overshooting
     * the target still count, even though they are not sent over the network.
     */
    public final long framesEncoded;

    /** Number of encoded key frames since track creation. */
    public final long keyFramesEncoded;

    /** Total time from when a frame was passed into the encoder to when the encoded frame is returned. */
    public final long totalEncodeTime;

    /** Total target number of bytes for the frames encoded. */
    public final long totalEncodedBytesTarget;

    /** Total number of frames sent. */
    public final long framesSent;

    /** Total number of huge frames sent. */
    public final long hugeFramesSent;

    /** Either cpu (due to poor encode performance) or bandwidth (due to poor network) */
    public final String qualityLimitationReason;

    /**
     * Total number of resolution changes due to poor encoding time or bandwidth (i.e, resolution scaled down or up)
     */
    public final long qualityLimitationResolutionChanges;

    /** Time, measured in seconds, that the resolution stayed the same due to poor encoding time. */
    public final double qualityLimitationCpuDuration;

    /** Time, measured in seconds, that the resolution stayed the same due to poor network. */
    public final double qualityLimitationBandwidthDuration;

    /** Whether or not the stream is active */
    public final boolean active;

    /** Width of the frame */
    public final long frameWidth;

    /** Height of the frame */
    public final long frameHeight;

    /** The measured number of frames per second over the last second */
    public final double framesPerSecond;

    /** The rid of the stream */
    public final String rid;

    /** The mime type for the used video codec (e.g VP8) */
    public final String mime;

    /**
     * Twenty-six positional parameters with long runs of the same type. A swapped long, double or
     * String still compiles, so callers must match this order exactly.
     */
    public LocalVideoStats(QualityStats.NetworkQuality networkQuality, long nackCount, long packetsSent, long retransmittedPacketsSent, long bytesSent, long headerBytesSent, long retransmittedBytesSent, long totalPacketSendDelay, long firCount, long pliCount, long framesEncoded, long keyFramesEncoded, long totalEncodeTime, long totalEncodedBytesTarget, long framesSent, long hugeFramesSent, String qualityLimitationReason, long qualityLimitationResolutionChanges, double qualityLimitationCpuDuration, double qualityLimitationBandwidthDuration, boolean active, long frameWidth, long frameHeight, double framesPerSecond, String rid, String mime) {
        this.networkQuality = networkQuality;
        this.nackCount = nackCount;
        this.packetsSent = packetsSent;
        this.retransmittedPacketsSent = retransmittedPacketsSent;
        this.bytesSent = bytesSent;
        this.headerBytesSent = headerBytesSent;
        this.retransmittedBytesSent = retransmittedBytesSent;
        this.totalPacketSendDelay = totalPacketSendDelay;
        this.firCount = firCount;
        this.pliCount = pliCount;
        this.framesEncoded = framesEncoded;
        this.keyFramesEncoded = keyFramesEncoded;
        this.totalEncodeTime = totalEncodeTime;
        this.totalEncodedBytesTarget = totalEncodedBytesTarget;
        this.framesSent = framesSent;
        this.hugeFramesSent = hugeFramesSent;
        // A free-form string. Per its field doc it holds cpu or bandwidth, and no other value is
        // checked here.
        this.qualityLimitationReason = qualityLimitationReason;
        this.qualityLimitationResolutionChanges = qualityLimitationResolutionChanges;
        // Both limitation durations are doubles in seconds, whereas totalPacketSendDelay is a long
        // in milliseconds.
        this.qualityLimitationCpuDuration = qualityLimitationCpuDuration;
        this.qualityLimitationBandwidthDuration = qualityLimitationBandwidthDuration;
        this.active = active;
        // Frame dimensions are longs, so narrowing them to int is up to the caller.
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.framesPerSecond = framesPerSecond;
        // rid and mime are adjacent Strings, so swapping them is not caught by the compiler.
        this.rid = rid;
        this.mime = mime;
    }
}
