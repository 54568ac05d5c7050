package com.drabenex.gamescommon;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Asks a time server for the current UTC time over SNTP (RFC 4330).
 */
public class NtpUtcTime {
    private static final int NTP_PORT = 123;
    private static final int PACKET_SIZE = 48;
    private static final int TRANSMIT_TIME_OFFSET = 40;
    private static final long SECONDS_1900_TO_1970 = 2208988800L;

    /**
     * Milliseconds since 1970 by the server's clock, corrected by half the round trip. Throws when
     * no answer comes within timeoutMillis.
     */
    public long requestTime(String host, int timeoutMillis) throws IOException {
        byte[] buffer = new byte[PACKET_SIZE];
        buffer[0] = 0x1B; // no leap warning, version 3, client mode
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(timeoutMillis);
            long sent = System.nanoTime();
            socket.send(new DatagramPacket(buffer, buffer.length, InetAddress.getByName(host), NTP_PORT));
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            socket.receive(response);
            long roundTripMillis = (System.nanoTime() - sent) / 1000000L;
            if (response.getLength() < PACKET_SIZE) {
                throw new IOException("Short time server answer");
            }
            return readTimestamp(buffer, TRANSMIT_TIME_OFFSET) + roundTripMillis / 2;
        }
    }

    private static long readTimestamp(byte[] buffer, int offset) {
        long seconds = readUnsigned32(buffer, offset);
        long fraction = readUnsigned32(buffer, offset + 4);
        return (seconds - SECONDS_1900_TO_1970) * 1000L + fraction * 1000L / 0x100000000L;
    }

    private static long readUnsigned32(byte[] buffer, int offset) {
        return ((buffer[offset] & 0xFFL) << 24) | ((buffer[offset + 1] & 0xFFL) << 16)
                | ((buffer[offset + 2] & 0xFFL) << 8) | (buffer[offset + 3] & 0xFFL);
    }
}
