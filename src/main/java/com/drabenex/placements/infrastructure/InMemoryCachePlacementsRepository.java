package com.drabenex.placements.infrastructure;

import com.drabenex.placements.di.UserService;
import com.drabenex.placements.domain.ImageQuality;
import com.drabenex.placements.domain.Placements;
import com.drabenex.placements.domain.contract.PlacementsRepository;
import com.drabenex.placements.infrastructure.retrofit.RetrofitPlacementsClient;

import e.b.a0;
import e.b.j0.f_2;

import kotlin.jvm.internal.Intrinsics;

public final class InMemoryCachePlacementsRepository implements PlacementsRepository {
    private final RetrofitPlacementsClient client;
    private final ImageQuality imageQuality;
    private a0<Placements> request;
    private final UserService userService;

    public InMemoryCachePlacementsRepository(UserService userService, ImageQuality imageQuality, RetrofitPlacementsClient client) {
        Intrinsics.checkParameterIsNotNull(userService, "userService");
        Intrinsics.checkParameterIsNotNull(imageQuality, "imageQuality");
        Intrinsics.checkParameterIsNotNull(client, "client");
        this.userService = userService;
        this.imageQuality = imageQuality;
        this.client = client;
        // findUserId runs while the request is built. The id read here is used until a failure
        // rebuilds the request.
        a0<Placements> buildRequest = buildRequest();
        Intrinsics.checkExpressionValueIsNotNull((Object) buildRequest, "buildRequest()");
        this.request = buildRequest;
    }

    private final a0<Placements> buildRequest() {
        return this.client.findPlacements(this.userService.findUserId(), this.imageQuality).f(InMemoryPlacementsMapper.INSTANCE).e();
    }

    /**
     * Every caller gets the same stored request until an error replaces it.
     */
    public a0<Placements> findPlacements() {
        // A failed request is replaced so that the next call fetches again.
        a0<Placements> placements = this.request.b(new f_2<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                InMemoryCachePlacementsRepository repository = InMemoryCachePlacementsRepository.this;
                a0<Placements> buildRequest = repository.buildRequest();
                Intrinsics.checkExpressionValueIsNotNull((Object) buildRequest, "buildRequest()");
                // The failing subscription still receives its error. Only calls made after this
                // assignment use the new request.
                repository.request = buildRequest;
            }
        });
        Intrinsics.checkExpressionValueIsNotNull((Object) placements, "request.doOnError { request = buildRequest() }");
        return placements;
    }
}
