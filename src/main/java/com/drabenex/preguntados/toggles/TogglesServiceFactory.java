/*
 * Builds the TogglesService on first read of the module's lazy property from the cached
 * repository, the uncached API repository, the account adapter stored by init and a new analytics
 * tracker. Reading the two repositories first forces their own lazy builds, so a missing init
 * shows up here as an uninitialized-property exception raised while the context is read.
 */
package com.drabenex.preguntados.toggles;

import com.drabenex.preguntados.toggles.domain.service.TogglesService;
import com.drabenex.preguntados.toggles.domain.service.UserAccountService;
import com.drabenex.preguntados.toggles.infrastructure.repository.ApiTogglesRepository;
import com.drabenex.preguntados.toggles.infrastructure.repository.CachedTogglesRepository;
import com.drabenex.preguntados.toggles.infrastructure.service.AmplitudeAnalyticsTracker;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TogglesServiceFactory extends Lambda<TogglesService> implements Function0<TogglesService> {

    public static final TogglesServiceFactory INSTANCE = new TogglesServiceFactory();

    @Override
    public final TogglesService invoke() {
        CachedTogglesRepository localRepository = TogglesModule.Companion.getCachedTogglesRepository();
        ApiTogglesRepository remoteRepository = TogglesModule.Companion.getUncachedTogglesRepository();
        UserAccountService userAccountService = TogglesModule.userAccountService;
        // Guards the account adapter that init stores; a null here throws an exception naming
        // userAccountService instead of passing null into the service.
        if (userAccountService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userAccountService");
            throw null;
        }
        AmplitudeAnalyticsTracker analyticsTracker = TogglesModule.Companion.createAnalyticsTracker();
        return new TogglesService(localRepository, remoteRepository, userAccountService, analyticsTracker);
    }

    TogglesServiceFactory() {
        super(0);
    }
}
