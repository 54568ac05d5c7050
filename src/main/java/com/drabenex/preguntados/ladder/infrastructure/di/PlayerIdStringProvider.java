/*
 * Supplies the current player id as the raw session string, unparsed, for InfoPopupService, which
 * keys its accepted-popup records on it. It reads LadderModule.sessionInfoProvider on every call
 * and throws UninitializedPropertyAccessException until LadderModule.init has run.
 */
package com.drabenex.preguntados.ladder.infrastructure.di;

import com.drabenex.preguntados.treasuremine.infrastructure.service.SessionInfoProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PlayerIdStringProvider extends Lambda<String> implements Function0<String> {
    public static final PlayerIdStringProvider INSTANCE = new PlayerIdStringProvider();

    PlayerIdStringProvider() {
        super(0);
    }

    @Override
    public final String invoke() {
        SessionInfoProvider sessionInfoProvider = LadderModule.sessionInfoProvider;
        if (sessionInfoProvider != null) {
            return sessionInfoProvider.getPlayerId();
        }
        Intrinsics.throwUninitializedPropertyAccessException("sessionInfoProvider");
        throw null;
    }
}
