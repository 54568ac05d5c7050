/*
 * Resolves a named ad space into an AdSpace. Each lookup first asks the synchronized
 * configurations for an entry of the matching type. It then hands that entry to the first factory,
 * in list order, whose appliesFor accepts the entry's server, passing the shared segment
 * properties. The debug flag is pushed to every factory once at construction and is not applied
 * again later. A lookup yields null when no configuration exists or no factory applies.
 */
package com.drabenex.ads.core.infrastructure;

import com.drabenex.ads.core.domain.AdProvider;
import com.drabenex.ads.core.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.domain.SyncAdSpaceConfigurations;
import com.drabenex.ads.core.domain.space.AdSpace;
import com.drabenex.ads.core.domain.space.AdSpaceType;
import com.drabenex.ads.core.domain.space.ClientConfig;
import com.drabenex.ads.core.domain.space.CustomSegmentProperties;
import com.drabenex.ads.core.domain.space.EmbeddedAdTargetConfig;
import com.drabenex.ads.core.domain.space.FullscreenAdTargetConfig;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AdProviderDefault implements AdProvider {
    private final SyncAdSpaceConfigurations adSpaceConfigurations;
    private final ClientConfig clientConfig;
    private final List<EmbeddedAdSpaceFactory> embeddedAdSpaceFactories;
    /**
     * Passed unchanged to every factory create call, so all spaces built here share the same
     * segment properties.
     */
    private final CustomSegmentProperties customSegmentProperties;
    private final boolean isDebug;
    private final List<FullscreenAdSpaceFactory> fullscreenAdSpaceFactories;

    /**
     * All reference arguments are null-checked. The factory lists are stored as given, so
     * factories added to those lists later can be picked by lookups but never get the debug flag.
     */
    public AdProviderDefault(SyncAdSpaceConfigurations adSpaceConfigurations, 
                             ClientConfig clientConfig,
                             List<EmbeddedAdSpaceFactory> embeddedAdSpaceFactories,
                             CustomSegmentProperties customSegmentProperties,
                             boolean isDebug,
                             List<FullscreenAdSpaceFactory> fullscreenAdSpaceFactories) {
        Intrinsics.checkParameterIsNotNull(adSpaceConfigurations, "adSpaceConfigurations");
        Intrinsics.checkParameterIsNotNull(clientConfig, "clientConfig");
        Intrinsics.checkParameterIsNotNull(embeddedAdSpaceFactories, "embeddedAdSpaceFactories");
        Intrinsics.checkParameterIsNotNull(customSegmentProperties, "customSegmentProperties");
        Intrinsics.checkParameterIsNotNull(fullscreenAdSpaceFactories, "fullscreenAdSpaceFactories");

        this.adSpaceConfigurations = adSpaceConfigurations;
        this.clientConfig = clientConfig;
        this.embeddedAdSpaceFactories = embeddedAdSpaceFactories;
        this.customSegmentProperties = customSegmentProperties;
        this.isDebug = isDebug;
        this.fullscreenAdSpaceFactories = fullscreenAdSpaceFactories;

        // Debug mode is set before any lookup can reach a factory, and both lists get the same
        // value.
        for (EmbeddedAdSpaceFactory factory : this.embeddedAdSpaceFactories) {
            factory.setDebugMode(this.isDebug);
        }
        for (FullscreenAdSpaceFactory factory : this.fullscreenAdSpaceFactories) {
            factory.setDebugMode(this.isDebug);
        }
    }

    // Bit 0x10 of defaultsMask defaults isDebug to false, bit 0x20 defaults the fullscreen factories to an empty list
    public AdProviderDefault(SyncAdSpaceConfigurations adSpaceConfigurations,
                             ClientConfig clientConfig,
                             List embeddedAdSpaceFactories,
                             CustomSegmentProperties customSegmentProperties,
                             boolean isDebug,
                             List fullscreenAdSpaceFactories,
                             int defaultsMask,
                             DefaultConstructorMarker marker) {
        this(adSpaceConfigurations, clientConfig, embeddedAdSpaceFactories, customSegmentProperties,
                (defaultsMask & 0x10) != 0 ? false : isDebug,
                (defaultsMask & 0x20) != 0 ? CollectionsKt.emptyList() : fullscreenAdSpaceFactories);
    }


    /**
     * Returns an embedded space or null. Example: with factories [A, B] where both accept the
     * configured server, A builds the space and B is never asked; if neither accepts it, the
     * result is null even though the configuration exists.
     */
    @Override
    public AdSpace embedded(EmbeddedAdTargetConfig targetConfig, String adSpaceName) {
        Intrinsics.checkParameterIsNotNull(targetConfig, "targetConfig");
        Intrinsics.checkParameterIsNotNull(adSpaceName, "adSpaceName");

        AdSpace result = null;
        // The lookup is keyed on both the name and the EMBEDDED type.
        AdSpaceConfiguration adSpaceConfig = adSpaceConfigurations.findBy(adSpaceName,
                AdSpaceType.EMBEDDED);

        if(adSpaceConfig != null){
            EmbeddedAdSpaceFactory factory = null;
            // The break keeps the first match, so list order sets factory priority.
            for (EmbeddedAdSpaceFactory candidate : embeddedAdSpaceFactories) {
                if (candidate.appliesFor(adSpaceConfig.getServer())) {
                    factory = candidate;
                    break;
                }
            }

            if(factory != null){
                result = factory.create(targetConfig,
                        adSpaceConfig,
                        customSegmentProperties);
            }
        }

        return result;
    }

    /**
     * Same resolution as embedded, but with FULLSCREEN configurations and the fullscreen factory
     * list; an empty fullscreen list, as the defaulted constructor gives, always yields null.
     */
    @Override
    public AdSpace fullscreen(FullscreenAdTargetConfig targetConfig, String adSpaceName) {
        Intrinsics.checkParameterIsNotNull(targetConfig, "targetConfig");
        Intrinsics.checkParameterIsNotNull(adSpaceName, "adSpaceName");

        AdSpace result = null;
        AdSpaceConfiguration adSpaceConfig = adSpaceConfigurations.findBy(adSpaceName,
                AdSpaceType.FULLSCREEN);

        if(adSpaceConfig != null) {
            FullscreenAdSpaceFactory factory = null;
            for (FullscreenAdSpaceFactory input : fullscreenAdSpaceFactories) {
                if (input.appliesFor(adSpaceConfig.getServer())) {
                    factory = input;
                    break;
                }
            }

            if(factory != null){
                result = factory.create(targetConfig, adSpaceConfig, customSegmentProperties);
            }
        }

        return result;
    }
}
