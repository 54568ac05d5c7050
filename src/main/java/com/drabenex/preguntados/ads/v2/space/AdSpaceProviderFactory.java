/*
 * Chooses the fallback ad space provider. Debug builds get the fixed debug set, which ignores
 * isTablet, and other builds get the phone or tablet default. isTablet must be non-null even in
 * debug mode, where it goes unused.
 */
package com.drabenex.preguntados.ads.v2.space;

import com.drabenex.ads.core.domain.AdSpacesDefaultProvider;
import com.drabenex.preguntados.ads.manager.domain.repository.IsTablet;

import kotlin.jvm.internal.Intrinsics;

public final class AdSpaceProviderFactory {

    public static final AdSpaceProviderFactory INSTANCE = new AdSpaceProviderFactory();

    private AdSpaceProviderFactory() {
    }

    public static AdSpacesDefaultProvider create(boolean isDebug, IsTablet isTablet) {
        Intrinsics.checkParameterIsNotNull(isTablet, "isTablet");

        return isDebug ? new AdSpaceProviderDebug() : new AdSpaceProviderDefault(isTablet);
    }
}
