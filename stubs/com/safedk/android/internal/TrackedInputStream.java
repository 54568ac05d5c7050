// Stand-in for com.safedk.android.internal.TrackedInputStream (SafeDK SDK, not served): passes the
// data through and counts the bytes read from its connection.
package com.safedk.android.internal;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class TrackedInputStream extends FilterInputStream implements HttpStreamTracker {

    private HttpURLConnection connection;
    private long bytesRead;

    public TrackedInputStream(InputStream in) {
        super(in);
    }

    @Override
    public int read() throws IOException {
        int value = super.read();
        if (value >= 0) {
            bytesRead++;
        }
        return value;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int count = super.read(buffer, offset, length);
        if (count > 0) {
            bytesRead += count;
        }
        return count;
    }

    @Override
    public void setConnection(HttpURLConnection connection) {
        this.connection = connection;
    }

    @Override
    public void release() {
        connection = null;
    }

    public void onDisconnect() {
        com.safedk.android.utils.Logger.d("SafeDKNetwork", "read " + bytesRead + " bytes from " + connection);
        release();
    }
}
