/*
 * Builds ad spaces by looking up a configuration by name and type, then passing it to the first
 * factory in the matching list whose appliesFor accepts the configuration's server. The debug flag
 * is pushed into every factory once, at construction. Both embedded and fullscreen return null
 * when no configuration is found or no factory applies, so callers must handle a null space.
 */
package com.drabenex.ads.core.space.domain;

import com.drabenex.ads.core.config.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.config.domain.SyncAdSpaceConfigurations;
import com.drabenex.ads.core.space.AdProvider;
import com.drabenex.ads.core.space.infrastructure.EmbeddedAdSpaceFactory;
import com.drabenex.ads.core.space.infrastructure.FullscreenAdSpaceFactory;

import java.util.List;

public final class AdProviderDefault implements AdProvider {

    private final SyncAdSpaceConfigurations adSpaceConfigurations;
    private final ClientConfig clientConfig;
    private final CustomSegmentProperties customSegmentProperties;
    private final List<EmbeddedAdSpaceFactory> embeddedAdSpaceFactories;
    private final List<FullscreenAdSpaceFactory> fullscreenAdSpaceFactories;
    private final boolean isDebug;

    public AdProviderDefault(SyncAdSpaceConfigurations adSpaceConfigurations, ClientConfig clientConfig,
                             List<EmbeddedAdSpaceFactory> embeddedAdSpaceFactories,
                             CustomSegmentProperties customSegmentProperties,
                             boolean isDebug,
                             List<FullscreenAdSpaceFactory> fullscreenAdSpaceFactories) {
        this.adSpaceConfigurations = adSpaceConfigurations;
        this.clientConfig = clientConfig;
        this.embeddedAdSpaceFactories = embeddedAdSpaceFactories;
        this.customSegmentProperties = customSegmentProperties;
        this.isDebug = isDebug;
        this.fullscreenAdSpaceFactories = fullscreenAdSpaceFactories;

        // This runs only in the constructor, so the debug mode given to the factories is fixed for
        // the provider's lifetime.
        for (EmbeddedAdSpaceFactory embeddedAdSpaceFactory : embeddedAdSpaceFactories) {
            embeddedAdSpaceFactory.setDebugMode(this.isDebug);
        }

        for (FullscreenAdSpaceFactory fullscreenAdSpaceFactory : this.fullscreenAdSpaceFactories) {
            fullscreenAdSpaceFactory.setDebugMode(this.isDebug);
        }
    }

    @Override
    public AdSpace embedded(EmbeddedAdTargetConfig targetConfig, String adSpaceName) {
        EmbeddedAdSpaceFactory factory = null;
        AdSpace adSpace = null;

        AdSpaceConfiguration configuration = adSpaceConfigurations.findBy(adSpaceName,
                                                                          AdSpaceType.EMBEDDED);

        if (configuration != null) {
            // The first match wins, so list order decides priority when several factories accept
            // the same server.
            for (EmbeddedAdSpaceFactory embeddedFactory : embeddedAdSpaceFactories) {
                if (embeddedFactory.appliesFor(configuration.getServer())) {
                    factory = embeddedFactory;
                    break;
                }
            }

            if (factory != null) {
                adSpace = factory.create(targetConfig, configuration, customSegmentProperties);
            }
        }

        // Null here means either a missing configuration or no applicable factory; the caller
        // cannot tell which.
        return adSpace;
    }

    @Override
    public AdSpace fullscreen(FullscreenAdTargetConfig targetConfig, String adSpaceName) {
        FullscreenAdSpaceFactory factory = null;
        AdSpace adSpace = null;

        AdSpaceConfiguration configuration = adSpaceConfigurations.findBy(adSpaceName,
                                                                          AdSpaceType.FULLSCREEN);
        if (configuration != null) {
            for (FullscreenAdSpaceFactory fullscreenFactory : fullscreenAdSpaceFactories) {
                if (fullscreenFactory.appliesFor(configuration.getServer())) {
                    factory = fullscreenFactory;
                    break;
                }
            }

            if (factory != null) {
                // Fullscreen spaces created here are always built with false as the last argument.
                adSpace = factory.create(targetConfig, configuration, customSegmentProperties,
                                         false);
            }
        }

        return adSpace;
    }
}
