/*
 * Fetches the current user's single-mode info. find reads the user id from the credentials
 * manager, asks the REST client for that user's info, and maps the response to a domain Info
 * through the factory. The mapping runs in InfoResponseMapper, which reads this repository's
 * infoFactory, so that field is package-visible rather than private.
 */
package com.drabenex.preguntados.singlemodetopics.v1.infrastructure.repository;

import io.reactivex.Single;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.info.Info;
import com.drabenex.preguntados.singlemodetopics.v1.core.repository.InfoRepository;
import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.factory.InfoFactory;

import kotlin.jvm.internal.Intrinsics;

public class ApiInfoRepository implements InfoRepository {

    private final InfoClient client;
    final InfoFactory infoFactory;
    private final CredentialsManager credentialsManager;

    public ApiInfoRepository(InfoClient infoClient, InfoFactory infoFactory, CredentialsManager credentialManager) {
        Intrinsics.checkNotNullParameter(infoClient, "infoClient");
        Intrinsics.checkNotNullParameter(infoFactory, "infoFactory");
        Intrinsics.checkNotNullParameter(credentialManager, "credentialManager");
        client = infoClient;
        this.infoFactory = infoFactory;
        credentialsManager = credentialManager;
    }

    @Override
    public Single<Info> find() {
        // The id is read once, when find is called, not when the returned Single is subscribed.
        final long userId = credentialsManager.getUserId();
        Single<Info> info = client.getInfo(userId)
                .map(new InfoResponseMapper(this));

        // A null Single from the client fails this check at once instead of failing later in a
        // subscriber.
        Intrinsics.checkNotNullExpressionValue(info, "getInfoResponse.map { infoFactory.createFrom(it) }");
        return info;
    }
}
