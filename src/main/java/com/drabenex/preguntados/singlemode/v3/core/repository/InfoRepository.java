/*
 * Declares a lookup that emits one Info value through an RxJava Single.
 */
package com.drabenex.preguntados.singlemode.v3.core.repository;

import com.drabenex.preguntados.singlemode.v3.core.domain.info.Info;

import io.reactivex.Single;

public interface InfoRepository {
    Single<Info> find();
}
