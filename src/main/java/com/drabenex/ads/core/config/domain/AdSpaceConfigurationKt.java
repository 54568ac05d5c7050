/*
 * Converts an AdSpaceConfiguration into a BasicAdAdapterConfiguration by copying its server, id,
 * type and extras, in that constructor order; a null receiver throws.
 */
package com.drabenex.ads.core.config.domain;

import kotlin.jvm.internal.Intrinsics;

public final class AdSpaceConfigurationKt {
    public static final BasicAdAdapterConfiguration toBasicAdAdapterConfiguration(AdSpaceConfiguration adSpaceConfiguration) {
        Intrinsics.checkParameterIsNotNull(adSpaceConfiguration, "$this$toBasicAdAdapterConfiguration");
        return new BasicAdAdapterConfiguration(adSpaceConfiguration.getServer(), adSpaceConfiguration.getId(), adSpaceConfiguration.getType(), adSpaceConfiguration.getExtras());
    }
}
