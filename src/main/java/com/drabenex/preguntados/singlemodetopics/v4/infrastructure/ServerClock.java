/*
 * Implements Clock by wrapping whatever ServerUtils.getServerTimeNow returns for the stored
 * Context in a new Joda DateTime on each call to now.
 */
package com.drabenex.preguntados.singlemodetopics.v4.infrastructure;

import android.content.Context;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.Clock;
import com.drabenex.tools.utils.ServerUtils;

import org.joda.time.DateTime;

public final class ServerClock implements Clock {
    private final Context context;

    public ServerClock(Context context) {
        this.context = context;
    }

    public DateTime now() {
        return new DateTime(ServerUtils.getServerTimeNow(this.context));
    }
}
