package com.drabenex.preguntados.invites.infrastructure.service;

import com.drabenex.preguntados.invites.domain.service.InvitesService;

import org.jetbrains.annotations.NotNull;

import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Single;

public final class CachedInvitesService implements InvitesService {

    @NotNull
    private final InvitesService firebaseInvitesService;
    @NotNull
    private final Map<String, Single<String>> cachedCalls = new LinkedHashMap<>();

    public CachedInvitesService(@NotNull InvitesService firebaseInvitesService) {
        this.firebaseInvitesService = firebaseInvitesService;
    }

    @NotNull
    @Override
    public Single<String> generateCreateLinkFor(@NotNull String url, @NotNull Map<String, String> parameters) {
        // The key is the url together with the parameters' string form. A repeated key returns the same Single instead
        // of calling the wrapped service again.
        String key = url.length() + ":" + url + parameters.toString();

        Single<String> cached = cachedCalls.get(key);
        if (cached == null) {
            cached = firebaseInvitesService.generateCreateLinkFor(url, parameters);
            cachedCalls.put(key, cached);
        }

        return cached;
    }
}
