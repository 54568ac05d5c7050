/*
 * Use case that fetches the gameplay info by delegating directly to the info repository and
 * returning its Single unchanged.
 */
package com.drabenex.preguntados.triviathon.gameplay.core.action;

import com.drabenex.preguntados.triviathon.gameplay.core.domain.info.Info;
import com.drabenex.preguntados.triviathon.gameplay.core.repository.InfoRepository;

import io.reactivex.Single;
import kotlin.jvm.internal.Intrinsics;

public final class GetInfo {

    private final InfoRepository infoRepository;

    public GetInfo(InfoRepository infoRepository) {
        Intrinsics.checkParameterIsNotNull(infoRepository, "infoRepository");
        this.infoRepository = infoRepository;
    }

    /**
     * Each call returns whatever Single the repository gives back, with no caching or mapping
     * here.
     */
    public final Single<Info> build() {
        return infoRepository.find();
    }
}
