/*
 * Builds an API-backed country-segmentation game schedule repository for one user, wiring a game
 * client made from the captured Android context and the clock supplied by ServiceFactory.
 */
package com.drabenex.preguntados.trivialive.v3.factory;

import android.content.Context;

import com.drabenex.preguntados.trivialive.v3.infrastructure.repository.schedule.ApiCountrySegmentationGameScheduleRepository;
import com.drabenex.preguntados.trivialive.v3.utils.InstanceCache;

final class CountrySegmentationScheduleRepositoryCreator implements InstanceCache.CreateInstance<ApiCountrySegmentationGameScheduleRepository> {
    final Context $context;
    final long $userId;

    @Override
    public final ApiCountrySegmentationGameScheduleRepository run() {
        // Each run call constructs a new repository, reusing the context and user id captured at
        // construction.
        return new ApiCountrySegmentationGameScheduleRepository(RepositoryFactory.INSTANCE.createGameClient(this.$context), ServiceFactory.INSTANCE.getClock$trivialive_release(), this.$userId);
    }

    CountrySegmentationScheduleRepositoryCreator(Context context, long userId) {
        this.$context = context;
        this.$userId = userId;
    }
}
