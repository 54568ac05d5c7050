package com.drabenex.preguntados.elrerio.match.presentation.finish.v1;

import com.drabenex.preguntados.elrerio.ElreRioModule;
import com.drabenex.preguntados.elrerio.match.presentation.finish.router.MatchFinishExitRouter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the exit router from ElreRioModule's provider. exitMatch hands this fragment to the
 * router it returns.
 */
final class MatchFinishExitRouterProvider extends Lambda<MatchFinishExitRouter> implements Function0<MatchFinishExitRouter> {
    public static final MatchFinishExitRouterProvider INSTANCE = new MatchFinishExitRouterProvider();

    MatchFinishExitRouterProvider() {
        super(0);
    }

    @Override
    public final MatchFinishExitRouter invoke() {
        return ElreRioModule.INSTANCE.getProvider().provideMatchFinishExitRouter();
    }
}
