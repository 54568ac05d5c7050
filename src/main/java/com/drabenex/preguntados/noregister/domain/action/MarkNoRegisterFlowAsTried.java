/*
 * Write-side counterpart of HasTriedNoRegisterFlow: invoking it records the no-register flow as
 * tried in the same repository type that action reads.
 */
package com.drabenex.preguntados.noregister.domain.action;

import com.drabenex.preguntados.noregister.domain.repository.TriedStatusRepository;

import kotlin.jvm.internal.Intrinsics;

public final class MarkNoRegisterFlowAsTried {
    private final TriedStatusRepository triedStatusRepository;

    public MarkNoRegisterFlowAsTried(TriedStatusRepository triedStatusRepository) {
        Intrinsics.checkParameterIsNotNull(triedStatusRepository, "triedStatusRepository");
        this.triedStatusRepository = triedStatusRepository;
    }

    public final void invoke() {
        this.triedStatusRepository.markAsTried();
    }
}
