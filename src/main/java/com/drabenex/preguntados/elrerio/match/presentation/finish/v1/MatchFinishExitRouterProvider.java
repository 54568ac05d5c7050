package com.drabenex.preguntados.elrerio.match.presentation.finish.v1;

import com.drabenex.preguntados.elrerio.ElreRioModule;
import com.drabenex.preguntados.elrerio.match.presentation.finish.router.MatchFinishExitRouter;

import g.g0.c.a;
import g.g0.d.n;

/**
 * Supplies the exit router from ElreRioModule's provider. exitMatch hands this fragment to the
 * router it returns.
 */
final class MatchFinishExitRouterProvider extends n<MatchFinishExitRouter> implements a<MatchFinishExitRouter> {
    public static final MatchFinishExitRouterProvider INSTANCE = new MatchFinishExitRouterProvider();

    MatchFinishExitRouterProvider() {
        super(0);
    }

    @Override
    public final MatchFinishExitRouter invoke() {
        return ElreRioModule.INSTANCE.getProvider().provideMatchFinishExitRouter();
    }
}
