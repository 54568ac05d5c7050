/*
 * Exposes the ad spaces known to AdSpacesService as AdSpaceConfiguration objects, one per AdSpace.
 */
package com.drabenex.ads.core.infrastructure;

import com.drabenex.ads.core.AdSpacesService;
import com.drabenex.ads.core.domain.AdSpace;
import com.drabenex.ads.core.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.domain.AdSpaceConfigurations;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class AdSpaceConfigurationsDefault implements AdSpaceConfigurations {
    private final AdSpacesService adSpacesService;

    public AdSpaceConfigurationsDefault(AdSpacesService adSpacesService) {
        Intrinsics.checkParameterIsNotNull(adSpacesService, "adSpacesService");

        this.adSpacesService = adSpacesService;
    }

    @Override
    public Object findAll(Continuation<? super List<AdSpaceConfiguration>> completion) {
        // getAllAdSpaces returns the service's current configuration or, if none is set, the
        // built-in defaults, and it does not read the cache.
        Iterable allAdSpaces = adSpacesService.getAllAdSpaces();
        // Pre-sizes the list to the source size, or to 10 when the source is not a Collection.
        Collection configurations = new ArrayList(CollectionsKt.collectionSizeOrDefault(allAdSpaces, 10));

        for (Object item : allAdSpaces) {
            AdSpace adSpace = (AdSpace) item;
            configurations.add(new AdSpaceConfiguration(adSpace));
        }

        // The result is returned at once, and the continuation is never used.
        return configurations;
    }
}
