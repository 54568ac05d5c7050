/*
 * Builds an AdSpaceABTestService by pairing a feature toggle service created from the context with
 * the given user tag provider.
 */
package com.drabenex.ads.infrastructure;

import android.content.Context;

import com.drabenex.preguntados.ads.providers.AdSpaceABTestService;
import com.drabenex.preguntados.toggles.infrastructure.FeatureToggleFactory;

import kotlin.jvm.internal.Intrinsics;

public final class AdSpaceABTestServiceFactory {
    public static final AdSpaceABTestServiceFactory INSTANCE = new AdSpaceABTestServiceFactory();

    private AdSpaceABTestServiceFactory() {
    }

    /**
     * Each call creates a new service and a new toggle service, and it rejects null arguments
     * through the parameter checks.
     */
    public static final AdSpaceABTestService create(Context context, UserTagProvider userTagProvider) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(userTagProvider, "userTagProvider");
        return new AdSpaceABTestServiceDefault(FeatureToggleFactory.Companion.createFeatureToggleService(context), userTagProvider);
    }
}
