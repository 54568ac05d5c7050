/*
 * Fetches the current user's single-mode summary from the remote client and turns it into a domain
 * Info. Each find call reads the user id from UserIdProvider, parses it to a long and passes it to
 * InfoClient.getInfo. The resulting Single is then mapped through InfoFactory, so callers get Info
 * rather than the wire response.
 */
package com.drabenex.preguntados.triviathon.gameplay.infrastructure.repository;

import com.drabenex.preguntados.triviathon.gameplay.core.domain.factory.InfoFactory;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.info.Info;
import com.drabenex.preguntados.triviathon.gameplay.core.repository.InfoRepository;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.representation.InfoResponse;
import com.drabenex.preguntados.triviathon.session.UserIdProvider;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class ApiInfoRepository implements InfoRepository {

    private final InfoClient infoClient;
    private final InfoFactory infoFactory;
    private final UserIdProvider userIdProvider;

    public ApiInfoRepository(InfoClient infoClient, InfoFactory infoFactory, UserIdProvider userIdProvider) {
        Intrinsics.checkNotNullParameter(infoClient, "infoClient");
        Intrinsics.checkNotNullParameter(infoFactory, "infoFactory");
        Intrinsics.checkNotNullParameter(userIdProvider, "userIdProvider");
        this.infoClient = infoClient;
        this.infoFactory = infoFactory;
        this.userIdProvider = userIdProvider;
    }

    @Override
    public Single<Info> find() {
        // The id is read on every call, not at construction, so each find uses whatever id the
        // provider returns at that moment.
        String userId = userIdProvider.getUserId();
        // If the id is not a decimal long, Long.parseLong throws NumberFormatException right here,
        // before any Single exists, so the caller gets a thrown exception rather than an error
        // signal.
        Single<InfoResponse> getInfoResponse = infoClient.getInfo(Long.parseLong(userId));
        Single<Info> map = getInfoResponse.map(new Function<InfoResponse, Info>() {
            @Override
            public final Info apply(InfoResponse it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return infoFactory.createFrom(it);
            }
        });
        Intrinsics.checkNotNullExpressionValue(map, "getInfoResponse.map { infoFactory.createFrom(it) }");
        return map;
    }
}
