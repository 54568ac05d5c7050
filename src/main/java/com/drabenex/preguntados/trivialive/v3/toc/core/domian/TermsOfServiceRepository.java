/*
 * Port that yields the terms of service as a single RxJava result.
 */
package com.drabenex.preguntados.trivialive.v3.toc.core.domian;

import io.reactivex.Single;

public interface TermsOfServiceRepository {

    Single<TermsOfService> find();

}
