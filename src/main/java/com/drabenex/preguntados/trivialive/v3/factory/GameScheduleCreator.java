/*
 * Builds GetGameSchedule for the configured user. Unlike the country-segmentation creator, it
 * takes no userId; it reads one from TriviaLiveModule's configuration when run executes, then uses
 * the same repository and toggle service.
 */
package com.drabenex.preguntados.trivialive.v3.factory;

import android.content.Context;

import com.drabenex.preguntados.trivialive.v3.core.action.GetGameSchedule;
import com.drabenex.preguntados.trivialive.v3.utils.InstanceCache;

final class GameScheduleCreator implements InstanceCache.CreateInstance<GetGameSchedule> {
    final Context context;

    GameScheduleCreator(Context context) {
        this.context = context;
    }

    @Override
    public final GetGameSchedule run() {
        return new GetGameSchedule(RepositoryFactory.INSTANCE.countrySegmentationGameScheduleRepository$trivialive_release(this.context, TriviaLiveModule.INSTANCE.getConfiguration().getUserId()), TriviaLiveModule.INSTANCE.getToggleService());
    }
}
