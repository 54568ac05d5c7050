/*
 * Single-method action that asks the tried-status repository whether the no-register flow has been
 * attempted. It keeps no state of its own, so each call reflects the repository's current answer.
 */
package com.drabenex.preguntados.noregister.domain.action;

import com.drabenex.preguntados.noregister.domain.repository.TriedStatusRepository;

import kotlin.jvm.internal.Intrinsics;

public final class HasTriedNoRegisterFlow {
    private final TriedStatusRepository triedStatusRepository;

    public HasTriedNoRegisterFlow(TriedStatusRepository triedStatusRepository) {
        Intrinsics.checkParameterIsNotNull(triedStatusRepository, "triedStatusRepository");
        this.triedStatusRepository = triedStatusRepository;
    }

    public final boolean invoke() {
        return this.triedStatusRepository.hasTriedNoRegisterFlow();
    }
}
