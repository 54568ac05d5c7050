/*
 * Deprecated ServerTimeProvider that answers each call by passing its stored Context to
 * ServerUtils.getServerTimeNow, keeping no state of its own.
 */
package com.drabenex.preguntados.utils.time;

import android.content.Context;

import com.drabenex.tools.utils.ServerUtils;

import java.util.Date;

@Deprecated
public class SharedPreferencesServerTimeProvider implements ServerTimeProvider {

    private final Context context;

    @Deprecated
    public SharedPreferencesServerTimeProvider(Context context) {
        this.context = context;
    }

    @Override
    public Date getCurrentServerTime() {
        return ServerUtils.getServerTimeNow(context);
    }
}
