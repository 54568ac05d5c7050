/*
 * Reads the stored finish result and returns it, throwing FinishResultNotCreatedException when the
 * repository holds none.
 */
package com.drabenex.preguntados.teamrush.v1.core.action.player;

import com.drabenex.preguntados.teamrush.v1.core.domain.FinishResult;
import com.drabenex.preguntados.teamrush.v1.core.exception.FinishResultNotCreatedException;
import com.drabenex.preguntados.teamrush.v1.core.repository.FinishResultRepository;

import kotlin.jvm.internal.Intrinsics;

public final class GetFinishResult {

    private final FinishResultRepository finishResultRepository;

    public GetFinishResult(FinishResultRepository finishResultRepository) {
        Intrinsics.checkParameterIsNotNull(finishResultRepository, "finishResultRepository");
        this.finishResultRepository = finishResultRepository;
    }

    /**
     * Never returns null: calling this before the repository holds a result throws instead, so
     * callers need no null check on success.
     */
    public final FinishResult invoke() {
        FinishResult result = finishResultRepository.find();
        if (result == null) {
            throw new FinishResultNotCreatedException();
        }
        return result;
    }

}
