/*
 * Builds the country-segmentation schedule repository when InstanceCache runs this creator. It
 * combines the game client, the shared clock from ServiceFactory and the user id captured at
 * construction.
 */
package com.drabenex.preguntados.trivialive.v3.factory;

import android.content.Context;

import com.drabenex.preguntados.trivialive.v3.infrastructure.repository.schedule.ApiCountrySegmentationGameScheduleRepository;
import com.drabenex.preguntados.trivialive.v3.utils.InstanceCache;

final class CountrySegmentationScheduleCreator implements InstanceCache.CreateInstance<ApiCountrySegmentationGameScheduleRepository> {
    final Context $context;
    final long $userId;

    CountrySegmentationScheduleCreator(Context context, long userId) {
        this.$context = context;
        this.$userId = userId;
    }

    @Override
    public final ApiCountrySegmentationGameScheduleRepository run() {
        // The game client comes from RepositoryFactory.createGameClient, so it is looked up in
        // InstanceCache under GameClient rather than built here.
        return new ApiCountrySegmentationGameScheduleRepository(RepositoryFactory.INSTANCE.createGameClient(this.$context), ServiceFactory.INSTANCE.getClock$trivialive_release(), this.$userId);
    }
}
