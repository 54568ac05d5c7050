package com.drabenex.preguntados.elrerio.lobby;

import com.drabenex.preguntados.elrerio.lobby.core.domain.lastcheck.LastCheck;
import com.drabenex.preguntados.elrerio.ElreRioModule;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless, so one shared INSTANCE is passed to the lazy delegate. The service is fetched from
 * ElreRioModule on first read, in onStart.
 */
final class LastCheckProvider extends Lambda<LastCheck> implements Function0<LastCheck> {
    public static final LastCheckProvider INSTANCE = new LastCheckProvider();

    LastCheckProvider() {
        super(0);
    }

    @Override
    public final LastCheck invoke() {
        return ElreRioModule.INSTANCE.getProvider().provideBadgeLastCheckService();
    }
}
