/*
 * Builds embedded ad spaces by name. It looks up the named configuration, takes the first factory
 * whose server name matches that configuration's server, and hands creation to that factory. The
 * constructor sets the debug flag once on the logger and on every factory, and the factories then
 * pass it on to the adapters they create. A lookup that finds no configuration or no matching
 * factory returns null instead of an ad space.
 */
package com.drabenex.ads.core.infrastructure.v2;

import com.drabenex.ads.core.domain.AdProvider;
import com.drabenex.ads.core.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.domain.AdSpaceConfigurations;
import com.drabenex.ads.core.domain.space.AdSpace;
import com.drabenex.ads.core.domain.space.ClientConfig;
import com.drabenex.ads.core.domain.space.CustomSegmentProperties;
import com.drabenex.ads.core.domain.space.EmbeddedAdTargetConfig;
import com.drabenex.ads.core.domain.space.FullscreenAdTargetConfig;
import com.drabenex.utils.AdsLogger;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.NotImplementedError;
import kotlin.Pair;
import kotlin.TuplesKt;

import java.util.List;

public final class AdProviderDefault implements AdProvider {
    private final AdSpaceConfigurations configurations;
    private final ClientConfig clientConfig;
    /**
     * Order matters: lookup stops at the first factory that claims a server, so a later factory
     * for the same server name is never used.
     */
    private final List<EmbeddedAdSpaceFactory<?>> embeddedAdSpaceFactories;
    private final CustomSegmentProperties customSegmentProperties;
    private final boolean debugMode;

    public AdProviderDefault(AdSpaceConfigurations adSpaceConfigurations, ClientConfig clientConfig,
                             List<? extends EmbeddedAdSpaceFactory<?>> embeddedAdSpaceFactories,
                             CustomSegmentProperties customSegmentProperties, boolean debugMode) {
        this.configurations = adSpaceConfigurations;
        this.clientConfig = clientConfig;
        this.embeddedAdSpaceFactories = (List<EmbeddedAdSpaceFactory<?>>) (List) embeddedAdSpaceFactories;
        this.customSegmentProperties = customSegmentProperties;
        this.debugMode = debugMode;
        // Called on the logger class rather than on an instance, so the flag applies to logging
        // beyond this provider.
        AdsLogger.setDebug(this.debugMode);
        // Factories keep the flag in a mutable field, so a second provider built with the same
        // factory instances overwrites the value set here.
        for (EmbeddedAdSpaceFactory<?> embeddedAdSpaceFactory : embeddedAdSpaceFactories) {
            embeddedAdSpaceFactory.setDebugMode(debugMode);
        }
    }

    // Default-argument constructor: bit 0x10 of the mask selects the default (false) for debugMode.
    public AdProviderDefault(AdSpaceConfigurations adSpaceConfigurations, ClientConfig clientConfig,
                             List embeddedAdSpaceFactories, CustomSegmentProperties customSegmentProperties,
                             boolean debugMode, int defaultsMask, DefaultConstructorMarker marker) {
        this(adSpaceConfigurations, clientConfig, embeddedAdSpaceFactories, customSegmentProperties,
                (defaultsMask & 0x10) != 0 ? false : debugMode);
    }

    @Override
    public AdSpace embedded(EmbeddedAdTargetConfig targetConfig, String adSpaceName) {
        final AdSpace result;
        // A null here, for an unknown name, skips every step below and ends in a null return.
        AdSpaceConfiguration adConfig = this.configurations.findBy(adSpaceName);
        if (adConfig != null) {
            EmbeddedAdSpaceFactory<?> factory = null;
            // Linear scan that matches on the configuration's server name.
            for (EmbeddedAdSpaceFactory<?> embeddedAdSpaceFactory : embeddedAdSpaceFactories) {
                if (embeddedAdSpaceFactory.appliesFor(adConfig.getServer())) {
                    factory = embeddedAdSpaceFactory;
                    break;
                }
            }
            final Pair adPair = TuplesKt.to(adConfig, factory);
            if (adPair != null ) {
                final AdSpaceConfiguration adSpaceConfig = (AdSpaceConfiguration) adPair.getFirst();
                final EmbeddedAdSpaceFactory<?> adSpaceFactory = (EmbeddedAdSpaceFactory) adPair.getSecond();
                if (adSpaceFactory != null) {
                    // The factory may reuse a cached adapter, but it wraps that adapter in a new
                    // ad space on each call.
                    result = adSpaceFactory.create(targetConfig, adSpaceConfig, this.customSegmentProperties);
                    return (result);
                }
            }
        }

        // Reached when the name has no configuration or when no factory claims its server.
        return (null);
    }

    @Override
    public AdSpace fullscreen(FullscreenAdTargetConfig targetConfig, String adSpaceName) {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }
}
