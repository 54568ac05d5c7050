/*
 * Returns the ToggleService given to TriviaLiveModule.init, so InstanceCache can store that
 * existing object through its creator interface.
 */
package com.drabenex.preguntados.trivialive.v3.factory;

import com.drabenex.preguntados.trivialive.v3.core.service.ToggleService;
import com.drabenex.preguntados.trivialive.v3.utils.InstanceCache;

final class ToggleServiceProvider implements InstanceCache.CreateInstance<ToggleService> {
    final ToggleService $toggleService;

    ToggleServiceProvider(ToggleService toggleService) {
        this.$toggleService = toggleService;
    }

    @Override
    public final ToggleService run() {
        return this.$toggleService;
    }
}
