/*
 * Fetches the topics Info by delegating to InfoRepository.find; build adds no caching, mapping or
 * error handling, so the value and any error come straight from the repository.
 */
package com.drabenex.preguntados.singlemodetopics.v1.core.actions;

import io.reactivex.Single;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.info.Info;
import com.drabenex.preguntados.singlemodetopics.v1.core.repository.InfoRepository;

import kotlin.jvm.internal.Intrinsics;

public class GetInfo {

    private final InfoRepository infoRepository;

    public GetInfo(InfoRepository infoRepository) {
        Intrinsics.checkNotNullParameter(infoRepository, "infoRepository");
        this.infoRepository = infoRepository;
    }

    public Single<Info> build() {
        return infoRepository.find();
    }
}
