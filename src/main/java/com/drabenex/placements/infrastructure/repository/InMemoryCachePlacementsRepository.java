/*
 * Keeps one shared Single<Placements> and hands it to every caller. That Single is built from the
 * client for the current user id and the configured image quality, and is passed through
 * PlacementsMapper. It is built once in the constructor. When the Throwable consumer attached in
 * findPlacements runs, the Single is replaced with a freshly built one, so later calls get a new
 * request.
 */
package com.drabenex.placements.infrastructure.repository;

import com.drabenex.placements.di.UserService;
import com.drabenex.placements.domain.model.ImageQuality;
import com.drabenex.placements.domain.model.Placements;
import com.drabenex.placements.domain.repository.PlacementsRepository;
import com.drabenex.placements.infrastructure.retrofit.RetrofitPlacementsClient;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class InMemoryCachePlacementsRepository implements PlacementsRepository {

    private final UserService userService;
    private final ImageQuality imageQuality;
    private final RetrofitPlacementsClient client;
    /**
     * Volatile so that a replacement written under the lock is seen by findPlacements, which reads
     * this field without locking.
     */
    private volatile Single<Placements> request;

    public InMemoryCachePlacementsRepository(UserService userService, ImageQuality imageQuality, RetrofitPlacementsClient client) {
        Intrinsics.checkParameterIsNotNull(userService, "userService");
        Intrinsics.checkParameterIsNotNull(imageQuality, "imageQuality");
        Intrinsics.checkParameterIsNotNull(client, "client");
        this.userService = userService;
        this.imageQuality = imageQuality;
        this.client = client;
        // findUserId is called here at construction and again only on each rebuild, so each
        // request carries the user id read at the time it was built.
        Single<Placements> initialRequest = buildRequest();
        Intrinsics.checkExpressionValueIsNotNull(initialRequest, "buildRequest()");
        this.request = initialRequest;
    }

    private Single<Placements> buildRequest() {
        return client.findPlacements(userService.findUserId(), imageQuality).f(PlacementsMapper.INSTANCE).e();
    }

    @Override
    public Single<Placements> findPlacements() {
        // Captured once so the consumer can tell whether this exact Single is still the current
        // one.
        final Single<Placements> current = request;
        Single<Placements> result = current.b(new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                // Locks on the repository so that comparing and replacing request happen as one
                // step.
                synchronized (InMemoryCachePlacementsRepository.this) {
                    // Identity check: if two subscribers of request R1 both fail, the first swaps
                    // in R2, and the second sees request == R2 != R1 and returns, so one failed
                    // Single leads to one rebuild.
                    if (request != current) {
                        return;
                    }
                    Single<Placements> newRequest = buildRequest();
                    Intrinsics.checkExpressionValueIsNotNull(newRequest, "buildRequest()");
                    request = newRequest;
                }
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(result, "request.doOnError { request = buildRequest() }");
        return result;
    }
}
