/*
 * RxJava map step that turns an InfoResponse into a domain Info by delegating to the owning
 * repository's factory.
 */
package com.drabenex.preguntados.singlemodetopics.v1.infrastructure.repository;

import io.reactivex.functions.Function;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.info.Info;
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.representation.InfoResponse;

import kotlin.jvm.internal.Intrinsics;

final class InfoResponseMapper<T, R> implements Function<T, R> {
    final ApiInfoRepository repository;

    @Override
    public Object apply(Object o) {
        return map((InfoResponse) o);
    }

    public final Info map(InfoResponse it) {
        // A null response throws here, before the factory is reached.
        Intrinsics.checkNotNullParameter(it, "it");
        return this.repository.infoFactory.createFrom(it);
    }

    InfoResponseMapper(ApiInfoRepository repository) {
        this.repository = repository;
    }
}
