package com.drabenex.preguntados.battlegrounds.v2.core.action;

import d.d.b.h;

public final class RetrofitCreateBattleAction$Companion {

    /**
     * Only the marker constructor is reachable from outside, and it delegates here.
     */
    private RetrofitCreateBattleAction$Companion() {
    }

    public RetrofitCreateBattleAction$Companion(h $constructor_marker) {
        this();
    }
}
