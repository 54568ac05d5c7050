/*
 * Use case that passes the terms-of-service lookup straight to the injected repository. invoke
 * adds no work of its own: it returns the repository's Single unchanged, so threading, caching and
 * errors all come from the repository.
 */
package com.drabenex.preguntados.trivialive.v3.toc.core.action;

import com.drabenex.preguntados.trivialive.v3.toc.core.domian.TermsOfService;
import com.drabenex.preguntados.trivialive.v3.toc.core.domian.TermsOfServiceRepository;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class FindTermsOfService {

    private final TermsOfServiceRepository termsOfServiceRepository;

    public FindTermsOfService(TermsOfServiceRepository termsOfServiceRepository) {
        // A null repository fails here at construction rather than later on invoke.
        Intrinsics.checkParameterIsNotNull(termsOfServiceRepository, "termsOfServiceRepository");
        this.termsOfServiceRepository = termsOfServiceRepository;
    }

    public final Single<TermsOfService> invoke() {
        return termsOfServiceRepository.find();
    }

}
