/*
 * Holds no state; the public constructor ignores its marker argument and simply delegates to the
 * private no-argument one.
 */
package com.drabenex.preguntados.battlegrounds.v2.core.action;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RetrofitCreateBattleAction$Companion {

    private RetrofitCreateBattleAction$Companion() {
    }

    public RetrofitCreateBattleAction$Companion(DefaultConstructorMarker $constructor_marker) {
        this();
    }
}
