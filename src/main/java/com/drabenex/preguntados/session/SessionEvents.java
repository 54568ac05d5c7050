/*
 * Returns a new array on each call, holding just the expiration-popup event key.
 */
package com.drabenex.preguntados.session;

import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserInfoKey;

public final class SessionEvents {

    public static final PreguntadosUserInfoKey[] getAll() {
        return new PreguntadosUserInfoKey[]{DefaultAnalyticsService.Companion.getEVENT_SHOW_EXPIRATION_POPUP()};
    }
}
