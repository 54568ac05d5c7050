/*
 * Provides the Clock's current time from the server-time helper instead of the device clock, using
 * the Context given at construction.
 */
package com.drabenex.preguntados.singlemodetopics.v3.infrastructure;

import android.content.Context;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.Clock;
import com.drabenex.tools.utils.ServerUtils;

import org.joda.time.DateTime;

public final class ServerClock implements Clock {

    private final Context context;

    public ServerClock(Context context) {
        this.context = context;
    }

    @Override
    public DateTime now() {
        // Converts the value the helper returns into a Joda DateTime on every call, so each call
        // reads the server time afresh.
        return new DateTime(ServerUtils.getServerTimeNow(context));
    }


}
