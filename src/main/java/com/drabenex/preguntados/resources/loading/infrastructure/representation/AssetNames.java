/*
 * Immutable pair of a non-null dynamic asset name and an int fallback resource id, which
 * AssetProvider uses to resolve a drawable.
 */
package com.drabenex.preguntados.resources.loading.infrastructure.representation;

import kotlin.jvm.internal.Intrinsics;

public final class AssetNames {

    private final String dynamicName;
    private final int fallbackResource;

    public final String getDynamicName() {
        return this.dynamicName;
    }

    public final int getFallbackResource() {
        return this.fallbackResource;
    }

    public AssetNames(String dynamicName, int fallbackResource) {
        super();
        // A null name throws here, while any int is accepted as the fallback id.
        Intrinsics.checkParameterIsNotNull(dynamicName, "dynamicName");
        this.dynamicName = dynamicName;
        this.fallbackResource = fallbackResource;
    }
}
