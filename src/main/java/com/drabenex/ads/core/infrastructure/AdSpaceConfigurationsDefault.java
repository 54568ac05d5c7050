package com.drabenex.ads.core.infrastructure;

import com.drabenex.ads.core.AdSpacesService;
import com.drabenex.ads.core.domain.AdSpace;
import com.drabenex.ads.core.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.domain.AdSpaceConfigurations;

import f.a0.i_2;
import f.c0.c_2;
import f.e0.d.m;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class AdSpaceConfigurationsDefault implements AdSpaceConfigurations {
    private final AdSpacesService adSpacesService;

    public AdSpaceConfigurationsDefault(AdSpacesService adSpacesService) {
        m.b(adSpacesService, "adSpacesService");

        this.adSpacesService = adSpacesService;
    }

    /**
     * Returns the list directly; completion is never used. Each ad space from the service is
     * wrapped, so built-in defaults appear until a configuration is loaded.
     */
    @Override
    public Object findAll(c_2<? super List<AdSpaceConfiguration>> completion) {
        Iterable allAdSpaces = adSpacesService.getAllAdSpaces();
        Collection configurations = new ArrayList(i_2.a(allAdSpaces, 10));

        for (Object item : allAdSpaces) {
            AdSpace adSpace = (AdSpace) item;
            configurations.add(new AdSpaceConfiguration(adSpace));
        }

        return configurations;
    }
}
