/*
 * Source of the topics Info, delivered asynchronously as a single RxJava value.
 */
package com.drabenex.preguntados.singlemodetopics.v1.core.repository;

import io.reactivex.Single;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.info.Info;

public interface InfoRepository {
    Single<Info> find();
}
