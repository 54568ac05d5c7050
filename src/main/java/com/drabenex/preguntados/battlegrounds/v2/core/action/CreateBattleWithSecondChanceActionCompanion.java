package com.drabenex.preguntados.battlegrounds.v2.core.action;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The action's companion object; it holds nothing of its own.
 */
public final class CreateBattleWithSecondChanceActionCompanion {

    private CreateBattleWithSecondChanceActionCompanion() {
    }

    public CreateBattleWithSecondChanceActionCompanion(DefaultConstructorMarker $constructor_marker) {
        this();
    }
}
