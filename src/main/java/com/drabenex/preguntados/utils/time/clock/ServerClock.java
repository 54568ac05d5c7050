/*
 * Gives the current date-time by passing the stored Android Context to
 * ServerUtils.getServerTimeNow.
 */
package com.drabenex.preguntados.utils.time.clock;

import android.content.Context;

import com.drabenex.tools.utils.ServerUtils;

import org.joda.time.DateTime;

public final class ServerClock implements Clock {
    private final Context context;

    public ServerClock(Context context) {
        this.context = context;
    }

    @Override
    public DateTime getCurrentDateTime() {
        // Each call builds a new DateTime from that result; nothing is cached between calls.
        return new DateTime(ServerUtils.getServerTimeNow(this.context));
    }
}
