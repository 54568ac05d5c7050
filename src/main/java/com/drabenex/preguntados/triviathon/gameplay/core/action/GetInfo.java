package com.drabenex.preguntados.triviathon.gameplay.core.action;

import com.drabenex.preguntados.triviathon.gameplay.core.domain.info.Info;
import com.drabenex.preguntados.triviathon.gameplay.core.repository.InfoRepository;

import k.a.c0;

import kotlin.jvm.internal.Intrinsics;

public final class GetInfo {

    private final InfoRepository infoRepository;

    public GetInfo(InfoRepository infoRepository) {
        Intrinsics.checkParameterIsNotNull(infoRepository, "infoRepository");
        this.infoRepository = infoRepository;
    }

    /**
     * Returns what the repository's find gives, with no added mapping or validation.
     */
    public final c0<Info> build() {
        return infoRepository.find();
    }
}
