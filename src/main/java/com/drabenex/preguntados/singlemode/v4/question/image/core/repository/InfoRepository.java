/*
 * Contract that loads an Info value asynchronously, emitting it once through an RxJava Single.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.core.repository;

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.info.Info;

import io.reactivex.Single;

public interface InfoRepository {

    Single<Info> find();
}
