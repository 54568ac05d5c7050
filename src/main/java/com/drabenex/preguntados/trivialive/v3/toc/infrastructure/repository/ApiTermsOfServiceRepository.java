/*
 * Adapts TermsOfServiceClient to the domain repository: find asks the client for the user fixed at
 * construction and wraps the response's url in a TermsOfService.
 */
package com.drabenex.preguntados.trivialive.v3.toc.infrastructure.repository;

import com.drabenex.preguntados.trivialive.v3.toc.core.domian.TermsOfService;
import com.drabenex.preguntados.trivialive.v3.toc.core.domian.TermsOfServiceRepository;

import io.reactivex.Single;

/**
 * Asks the live game's server for the user's terms of service address.
 */
public final class ApiTermsOfServiceRepository implements TermsOfServiceRepository {

    private final TermsOfServiceClient client;
    /**
     * Every find call reuses this id.
     */
    private final long userId;

    public ApiTermsOfServiceRepository(TermsOfServiceClient client, long userId) {
        this.client = client;
        this.userId = userId;
    }

    @Override
    public Single<TermsOfService> find() {
        // map only touches a successful response; a client error reaches the subscriber unchanged.
        return client.getTermsOfService(userId).map(response -> new TermsOfService(response.getUrl()));
    }
}
