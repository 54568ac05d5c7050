package com.drabenex.placements.infrastructure.repository;

import com.drabenex.placements.di.UserService;
import com.drabenex.placements.domain.model.ImageQuality;
import com.drabenex.placements.domain.model.Placements;
import com.drabenex.placements.domain.repository.PlacementsRepository;
import com.drabenex.placements.infrastructure.retrofit.RetrofitPlacementsClient;

import g.b.a0;
import g.b.j0.f_2;

import h.g0.d.m;

/**
 * Keeps one placements request in a field and reuses it across calls until it fails.
 */
public final class InMemoryCachePlacementsRepository implements PlacementsRepository {

    private final UserService userService;
    private final ImageQuality imageQuality;
    private final RetrofitPlacementsClient client;
    private a0<Placements> request;

    public InMemoryCachePlacementsRepository(UserService userService, ImageQuality imageQuality, RetrofitPlacementsClient client) {
        m.b(userService, "userService");
        m.b(imageQuality, "imageQuality");
        m.b(client, "client");
        this.userService = userService;
        this.imageQuality = imageQuality;
        this.client = client;
        // Built eagerly, so the user id is first read while the repository is being constructed.
        a0<Placements> initialRequest = buildRequest();
        m.a(initialRequest, "buildRequest()");
        this.request = initialRequest;
    }

    private a0<Placements> buildRequest() {
        // The user id and image quality are read each time a request is built: at construction and
        // after every failure.
        return client.findPlacements(userService.findUserId(), imageQuality).f(PlacementsMapper.INSTANCE).e();
    }

    @Override
    public a0<Placements> findPlacements() {
        // On error the stored request is swapped for a fresh one, so the next call starts over
        // instead of reusing the failed one.
        a0<Placements> result = request.b(new f_2<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                a0<Placements> newRequest = buildRequest();
                m.a(newRequest, "buildRequest()");
                request = newRequest;
            }
        });
        m.a(result, "request.doOnError { request = buildRequest() }");
        return result;
    }
}
