/*
 * Builds a SuggestedMatchesElapsedTimeService on the shared-preferences repository and the device
 * clock. Each call creates new instances, but they all read the same preferences file, so a
 * timestamp saved through one is seen by the others.
 */
package com.drabenex.preguntados.suggestmatches.v2.infrastructure;

import android.content.Context;

import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.suggestmatches.v2.repository.LastTimeAvailableRepository;
import com.drabenex.preguntados.suggestmatches.v2.service.SuggestedMatchesElapsedTimeService;
import com.drabenex.preguntados.utils.time.clock.Clock;

public class SuggestedMatchesElapsedTimeServiceFactory {
    public static SuggestedMatchesElapsedTimeService create() {
        Context context = AndroidComponentsFactory.provideContext();
        LastTimeAvailableRepository repository =
                new SharedPreferencesLastTimeAvailableRepository(context);
        Clock clock = new DeviceClock();
        return new SuggestedMatchesElapsedTimeService(repository, clock);
    }
}
