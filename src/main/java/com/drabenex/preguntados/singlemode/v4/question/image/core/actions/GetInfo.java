/*
 * Returns the info repository's Single unchanged. All the work and any error come from
 * InfoRepository.find.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.core.actions;

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.info.Info;
import com.drabenex.preguntados.singlemode.v4.question.image.core.repository.InfoRepository;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class GetInfo {
    private final InfoRepository infoRepository;

    public GetInfo(InfoRepository infoRepository) {
        Intrinsics.checkNotNullParameter(infoRepository, "infoRepository");
        this.infoRepository = infoRepository;
    }

    public final Single<Info> build() {
        return infoRepository.find();
    }
}
