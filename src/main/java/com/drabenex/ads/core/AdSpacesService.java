package com.drabenex.ads.core;

import com.drabenex.ads.core.domain.AdSpace;
import com.drabenex.ads.core.domain.AdSpaces;
import com.drabenex.ads.core.domain.AdSpacesDefaultProvider;
import com.drabenex.ads.core.domain.capping.domain.CappingRule;
import com.drabenex.ads.core.domain.space.AdSpaceType;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;

/**
 * Domain Service entry point for the scenarios related to the AdSpace configuration domain.
 */
public final class AdSpacesService {

    private final AdSpacesDefaultProvider adSpacesDefaultProvider;
    private final AdSpaceCacheRepository adSpaceCacheRepository;
    /**
     * Stays null until the cache returns a value or updateAdSpaces runs. While it is null, every
     * lookup asks the cache again.
     */
    private AdSpaces currentAdSpaces;

    public AdSpacesService(AdSpacesDefaultProvider adSpacesDefaultProvider, AdSpaceCacheRepository adSpaceCacheRepository) {
        Intrinsics.checkParameterIsNotNull(adSpacesDefaultProvider, "adSpacesDefaultProvider");
        Intrinsics.checkParameterIsNotNull(adSpaceCacheRepository, "adSpaceCacheRepository");
        this.adSpacesDefaultProvider = adSpacesDefaultProvider;
        this.adSpaceCacheRepository = adSpaceCacheRepository;
    }

    private AdSpaces loadAdSpaces() {

        if (currentAdSpaces == null) {
            currentAdSpaces = adSpaceCacheRepository.get();
        }

        return currentAdSpaces;
    }

    /**
     * @param adSpaceName the api name of the AdSpace
     * @param adSpaceType the type of the AdSpace
     * @return the {@link AdSpace} corresponding to the name provided in the parameter
     */
    public AdSpace getAdSpaceByName(String adSpaceName, AdSpaceType adSpaceType) {
        Intrinsics.checkParameterIsNotNull(adSpaceName, "adSpaceName");
        Intrinsics.checkParameterIsNotNull(adSpaceType, "adSpaceType");

        AdSpaces adSpaces = loadAdSpaces();

        // A loaded configuration without the requested space yields a disabled space. The built-in
        // defaults are used only when no configuration is loaded at all.
        if (adSpaces != null) {
            AdSpace adSpace = findAdSpace(adSpaces, adSpaceName, adSpaceType);
            return adSpace != null ? adSpace : AdSpace.Companion.disabled();
        } else {
            return findDefaultAdSpace(adSpaceName, adSpaceType);
        }
    }

    /**
     * @return the list of all the available AdSpaces in Ads Spaces Config
     */
    public List<AdSpace> getAllAdSpaces() {
        List<AdSpace> adSpaces;

        // This reads only the in-memory field and never the cache. Before any lookup or update has
        // loaded a configuration, it returns the built-in defaults.
        if (currentAdSpaces != null && currentAdSpaces.getAdSpaces() != null) {
            adSpaces = currentAdSpaces.getAdSpaces();
        } else {
            adSpaces = adSpacesDefaultProvider.getDefault().getAdSpaces();
        }

        return adSpaces;
    }

    /**
     * @return the list of all the available CappingRules in Ads Spaces Config
     */
    public List<CappingRule> getCappingRules() {
        AdSpaces adSpaces = loadAdSpaces();
        // The fallback covers both a missing configuration and a configuration without capping
        // rules.
        return adSpaces != null && adSpaces.getCappingRules() != null ? adSpaces.getCappingRules() : CollectionsKt.emptyList();
    }

    /**
     * Update the list of the available AdSpaces.
     *
     * @param adSpaces the new list of AdSpaces
     */
    public void updateAdSpaces(AdSpaces adSpaces) {
        Intrinsics.checkParameterIsNotNull(adSpaces, "adSpaces");
        // Save first, then swap the in-memory copy. If saving throws, the previous configuration
        // stays in use.
        adSpaceCacheRepository.save(adSpaces);
        currentAdSpaces = adSpaces;
    }

    /**
     * Returns the first space whose type matches exactly and whose name matches. Returns null when
     * none does.
     */
    private AdSpace findAdSpace(AdSpaces adSpaces, String adSpaceName, AdSpaceType adSpaceType) {
        AdSpace adSpaceFound = null;

        for (AdSpace adSpace : adSpaces.getAdSpaces()) {
            if (adSpace.getType().getSpaceType() == adSpaceType && StringsKt.equals(adSpace.getName(), adSpaceName, true)) {
                adSpaceFound = adSpace;
                break;
            }
        }

        return adSpaceFound;
    }

    private AdSpace findDefaultAdSpace(String adSpaceName, AdSpaceType adSpaceType) {
        AdSpace adSpace = findAdSpace(adSpacesDefaultProvider.getDefault(), adSpaceName, adSpaceType);
        return adSpace != null ? adSpace : AdSpace.Companion.disabled();
    }
}
