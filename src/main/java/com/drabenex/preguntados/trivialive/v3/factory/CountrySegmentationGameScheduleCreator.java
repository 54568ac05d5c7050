/*
 * Builds a GetGameSchedule for a caller-chosen userId. It combines the country-segmentation
 * schedule repository for that context and user with TriviaLiveModule's toggle service.
 */
package com.drabenex.preguntados.trivialive.v3.factory;

import android.content.Context;

import com.drabenex.preguntados.trivialive.v3.core.action.GetGameSchedule;
import com.drabenex.preguntados.trivialive.v3.utils.InstanceCache;

final class CountrySegmentationGameScheduleCreator implements InstanceCache.CreateInstance<GetGameSchedule> {
    final Context context;
    /**
     * Copied at construction, so the id used is the one given to
     * ActionFactory.getCountrySegmentationGameSchedule, not the configured one.
     */
    final long userId;

    CountrySegmentationGameScheduleCreator(Context context, long userId) {
        this.context = context;
        this.userId = userId;
    }

    @Override
    public final GetGameSchedule run() {
        return new GetGameSchedule(RepositoryFactory.INSTANCE.countrySegmentationGameScheduleRepository$trivialive_release(this.context, this.userId), TriviaLiveModule.INSTANCE.getToggleService());
    }
}
