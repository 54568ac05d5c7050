package com.amazonaws.ivs.broadcast;

import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * Statistics about a local audio track's connection to the group.
 */
@RequiresApi(api = Build.VERSION_CODES.P)
public class LocalAudioStats {
    /** The audio track's estimated network quality. */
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
    /** The mime type for the used audio codec (e.g, OPUS) */
    public final String mime;

    /**
     * Parameters follow field order. Seven adjacent longs mean a swapped argument still compiles,
     * so callers must keep this exact order. totalPacketSendDelay is in milliseconds; the other
     * counts are packets, bytes or messages.
     */
    public LocalAudioStats(QualityStats.NetworkQuality networkQuality, long nackCount, long packetsSent, long retransmittedPacketsSent, long bytesSent, long headerBytesSent, long retransmittedBytesSent, long totalPacketSendDelay, String mime) {
        this.networkQuality = networkQuality;
        this.nackCount = nackCount;
        this.packetsSent = packetsSent;
        this.retransmittedPacketsSent = retransmittedPacketsSent;
        this.bytesSent = bytesSent;
        this.headerBytesSent = headerBytesSent;
        this.retransmittedBytesSent = retransmittedBytesSent;
        this.totalPacketSendDelay = totalPacketSendDelay;
        this.mime = mime;
    }
}
