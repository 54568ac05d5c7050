/*
 * Zero-argument function passed to ElreRioNotificationServiceFactory that yields the current
 * player id as a boxed Long, looked up from LadderModule.sessionInfoProvider each time it runs.
 */
package com.drabenex.preguntados.ladder.infrastructure.di;

import com.drabenex.preguntados.treasuremine.infrastructure.service.SessionInfoProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ElreRioUserIdProvider extends Lambda implements Function0 {
    public static final ElreRioUserIdProvider INSTANCE = new ElreRioUserIdProvider();

    ElreRioUserIdProvider() {
        super(0);
    }

    public final long getPlayerIdLong() {
        SessionInfoProvider sessionInfoProvider = LadderModule.sessionInfoProvider;
        if (sessionInfoProvider != null) {
            // The id string must parse as a long; otherwise Long.parseLong throws
            // NumberFormatException.
            return Long.parseLong(sessionInfoProvider.getPlayerId());
        }
        Intrinsics.throwUninitializedPropertyAccessException("sessionInfoProvider");
        throw null;
    }

    @Override
    public Object invoke() {
        return Long.valueOf(getPlayerIdLong());
    }
}
