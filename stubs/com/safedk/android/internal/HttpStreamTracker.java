// Stand-in for com.safedk.android.internal.HttpStreamTracker (SafeDK SDK, not served): a stream
// that follows the HTTP connection it was read from.
package com.safedk.android.internal;

import java.net.HttpURLConnection;

public interface HttpStreamTracker {

    void setConnection(HttpURLConnection connection);

    void release();
}
