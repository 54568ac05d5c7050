/*
 * Builds a new placements request on each call, asking the client with the current user id and the
 * configured image quality. The wrapped response is converted through ApiPlacementsMapper, and
 * nothing is kept between calls.
 */
package com.drabenex.placements.infrastructure;

import com.drabenex.placements.di.UserService;
import com.drabenex.placements.domain.ImageQuality;
import com.drabenex.placements.domain.Placements;
import com.drabenex.placements.domain.contract.PlacementsRepository;
import com.drabenex.placements.infrastructure.retrofit.RetrofitPlacementsClient;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class ApiPlacementsRepository implements PlacementsRepository {
    private final RetrofitPlacementsClient client;
    private final ImageQuality imageQuality;
    private final UserService userService;

    public ApiPlacementsRepository(UserService userService, ImageQuality imageQuality, RetrofitPlacementsClient client) {
        Intrinsics.checkParameterIsNotNull(userService, "userService");
        Intrinsics.checkParameterIsNotNull(imageQuality, "imageQuality");
        Intrinsics.checkParameterIsNotNull(client, "client");
        this.userService = userService;
        this.imageQuality = imageQuality;
        this.client = client;
    }

    public Single<Placements> findPlacements() {
        // findUserId is read when findPlacements is called, not when the returned Single is
        // subscribed. A Single held for later therefore still uses the id from that moment.
        Single placements = this.client.findPlacements(this.userService.findUserId(), this.imageQuality).f(ApiPlacementsMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull((Object) placements, "client.findPlacements(us…acements(it.placements) }");
        return placements;
    }
}
