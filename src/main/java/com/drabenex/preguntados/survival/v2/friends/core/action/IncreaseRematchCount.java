/*
 * Use case that asks RematchCountRepository to increase the stored rematch count; how the count is
 * kept is left to the repository.
 */
package com.drabenex.preguntados.survival.v2.friends.core.action;

import com.drabenex.preguntados.survival.v2.friends.core.repository.RematchCountRepository;

import kotlin.jvm.internal.Intrinsics;

public final class IncreaseRematchCount {
    private final RematchCountRepository rematchCountRepository;

    public IncreaseRematchCount(RematchCountRepository rematchCountRepository) {
        Intrinsics.checkParameterIsNotNull(rematchCountRepository, "rematchCountRepository");
        this.rematchCountRepository = rematchCountRepository;
    }

    /**
     * Runs synchronously with no Completable, so the increase happens at call time rather than on
     * subscription.
     */
    public final void invoke() {
        this.rematchCountRepository.increase();
    }
}
