/*
 * Shares one placements request across callers. The Single is built once in the constructor, and
 * every findPlacements hands out that same Single with an error hook attached. When a subscriber
 * sees an error, the hook swaps in a freshly built request, so later calls retry while callers
 * that already took the old Single keep it.
 */
package com.drabenex.placements.infrastructure;

import com.drabenex.placements.di.UserService;
import com.drabenex.placements.domain.ImageQuality;
import com.drabenex.placements.domain.Placements;
import com.drabenex.placements.domain.contract.PlacementsRepository;
import com.drabenex.placements.infrastructure.retrofit.RetrofitPlacementsClient;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class InMemoryCachePlacementsRepository implements PlacementsRepository {
    private final RetrofitPlacementsClient client;
    private final ImageQuality imageQuality;
    /**
     * The field is volatile because findPlacements reads it without the lock while the error hook
     * replaces it under the lock.
     */
    private volatile Single<Placements> request;
    private final UserService userService;

    public InMemoryCachePlacementsRepository(UserService userService, ImageQuality imageQuality, RetrofitPlacementsClient client) {
        Intrinsics.checkParameterIsNotNull(userService, "userService");
        Intrinsics.checkParameterIsNotNull(imageQuality, "imageQuality");
        Intrinsics.checkParameterIsNotNull(client, "client");
        this.userService = userService;
        this.imageQuality = imageQuality;
        this.client = client;
        // Building here fixes the user id and image quality into the request at construction. The
        // id is read again only when a failure triggers a rebuild.
        Single<Placements> buildRequest = buildRequest();
        Intrinsics.checkExpressionValueIsNotNull((Object) buildRequest, "buildRequest()");
        this.request = buildRequest;
    }

    private final Single<Placements> buildRequest() {
        return this.client.findPlacements(this.userService.findUserId(), this.imageQuality).f(InMemoryPlacementsMapper.INSTANCE).e();
    }

    public Single<Placements> findPlacements() {
        // A failed request is replaced so that the next call fetches again.
        final Single<Placements> current = this.request;
        Single<Placements> placements = current.b(new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                InMemoryCachePlacementsRepository repository = InMemoryCachePlacementsRepository.this;
                synchronized (repository) {
                    // Several subscribers of the same failed Single each run this hook. Comparing
                    // against the captured current means only the first one replaces the request,
                    // and a hook from an older request cannot overwrite a newer one.
                    if (repository.request != current) {
                        return;
                    }
                    Single<Placements> buildRequest = repository.buildRequest();
                    Intrinsics.checkExpressionValueIsNotNull((Object) buildRequest, "buildRequest()");
                    repository.request = buildRequest;
                }
            }
        });
        Intrinsics.checkExpressionValueIsNotNull((Object) placements, "request.doOnError { request = buildRequest() }");
        return placements;
    }
}
