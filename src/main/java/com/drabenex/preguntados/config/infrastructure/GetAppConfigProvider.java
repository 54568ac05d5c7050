/*
 * Builds a GetAppConfig over a newly wired disk repository and reports config tags through
 * ErrorAppConfigTracker.
 */
package com.drabenex.preguntados.config.infrastructure;

import com.drabenex.preguntados.config.domain.services.GetAppConfig;
import com.drabenex.preguntados.config.infrastructure.services.ErrorAppConfigTracker;

public class GetAppConfigProvider {

    public static GetAppConfig provide(){
        return new GetAppConfig(DiskAppConfigRepositoryProvider.provide(), new ErrorAppConfigTracker());
    }
}
