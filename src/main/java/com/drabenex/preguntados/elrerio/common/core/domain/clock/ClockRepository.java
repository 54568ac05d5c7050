/*
 * Declares find, which yields one Clock through an RxJava Single.
 */
package com.drabenex.preguntados.elrerio.common.core.domain.clock;

import io.reactivex.Single;

public interface ClockRepository {
    Single<Clock> find();
}
