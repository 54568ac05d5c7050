/*
 * Creates LastCheck services stored in one app-private SharedPreferences file, through a single
 * shared factory instance. Each createLastCheckService call builds a new repository over that file
 * for the given user id function, keeps it in the static field, and wraps it in a LastCheckService
 * with a local clock and the caller's tag.
 */
package com.drabenex.preguntados.lastcheck;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabenex.preguntados.lastcheck.core.LastCheck;
import com.drabenex.preguntados.lastcheck.core.domain.LastCheckRepository;
import com.drabenex.preguntados.lastcheck.core.domain.LastCheckService;
import com.drabenex.preguntados.lastcheck.infrastructure.LocalClock;
import com.drabenex.preguntados.lastcheck.infrastructure.repository.SharedLastCheckRepository;

import kotlin.jvm.functions.Function0;

public final class LastCheckFactory {
    public static final LastCheckFactory INSTANCE = new LastCheckFactory();
    private static final String SHARED_PREFERENCES_KEY = "com.drabenex.preguntados.lastcheck.repository";
    private static LastCheckRepository sharedLastCheckRepository;

    private LastCheckFactory() {
    }

    private final SharedPreferences getPreferences(Context context) {
        // MODE_PRIVATE limits the file to this app, and every service created here uses the same
        // file name.
        return context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
    }

    public final LastCheck createLastCheckService(final Context context, final Function0<Long> userId, final String tag) {
        // userId goes to the repository as an unevaluated Function0, not as a fixed id value; each
        // call replaces the repository held in the static field.
        sharedLastCheckRepository = new SharedLastCheckRepository(getPreferences(context), userId);

        return new LastCheckService(sharedLastCheckRepository, new LocalClock(), tag);
    }
}
