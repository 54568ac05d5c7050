/*
 * Implements Clock by asking ServerUtils for the server time, passing the Android Context held
 * since construction, and wrapping that value in a new Joda DateTime on every call.
 */
package com.drabenex.preguntados.singlemodetopics.v1.infrastructure;

import android.content.Context;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Clock;
import com.drabenex.tools.utils.ServerUtils;

import org.joda.time.DateTime;

public final class ServerClock implements Clock {

    private final Context context;

    public ServerClock(Context context) {
        this.context = context;
    }

    @Override
    public DateTime now() {
        return new DateTime(ServerUtils.getServerTimeNow(this.context));
    }
}
