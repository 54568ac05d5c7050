/*
 * Lists the three GDPR user-info keys as one array.
 */
package com.drabenex.preguntados.gdpr;

import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserInfoKey;

public final class GdprEvents {

    /**
     * Builds a new array on every call, so a caller can change the returned array without
     * affecting later callers.
     */
    public static final PreguntadosUserInfoKey[] getAll() {
        return new PreguntadosUserInfoKey[] {
                PreguntadosUserInfoKey.GDPR_ACCEPT_TERMS,
                PreguntadosUserInfoKey.GDPR_SHOW_POPUP,
                PreguntadosUserInfoKey.GDPR_CLICK_TERMS
        };
    }
}
