/*
 * Predicate that passes a reaction only when its player id differs from the id of the player given
 * at construction.
 */
package com.drabenex.preguntados.elrerio.reactions.core.actions;

import com.drabenex.preguntados.elrerio.common.core.domain.player.Player;
import com.drabenex.preguntados.elrerio.reactions.core.domain.Reaction;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class OpponentReactionFilter<T> implements Predicate<Reaction> {

    final Player me;

    OpponentReactionFilter(Player player) {
        this.me = player;
    }

    @Override
    public final boolean test(Reaction it) {
        Intrinsics.checkParameterIsNotNull(it, "it");

        // Intrinsics.areEqual tolerates nulls, so a null player id passes unless me's id is also
        // null.
        return !Intrinsics.areEqual(it.getPlayerId(), me.getId());
    }

}
