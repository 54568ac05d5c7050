/*
 * Hands out ad spaces whose configuration is looked up by name and type when needed rather than
 * when the space is built. embedded and fullscreen each wrap their target config in a creator
 * function, and createDynamicSpace pairs that creator with a lookup against the synced
 * configurations inside a DynamicAdSpace, along with the capping and display-metrics
 * collaborators. When a creator runs, it walks the matching factory list and builds the concrete
 * space with the first factory that applies to the configuration's server, passing the shared
 * segment properties. The constructor pushes the debug flag into every factory once.
 */
package com.drabenex.ads.core.infrastructure;

import com.drabenex.ads.core.domain.AdProvider;
import com.drabenex.ads.core.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.domain.SyncAdSpaceConfigurations;
import com.drabenex.ads.core.domain.capping.action.IsAdAllowed;
import com.drabenex.ads.core.domain.capping.infrastructure.AdDisplayMetricsUpdater;
import com.drabenex.ads.core.domain.space.AdSpace;
import com.drabenex.ads.core.domain.space.AdSpaceType;
import com.drabenex.ads.core.domain.space.CustomSegmentProperties;
import com.drabenex.ads.core.domain.space.DynamicAdSpace;
import com.drabenex.ads.core.domain.space.EmbeddedAdTargetConfig;
import com.drabenex.ads.core.domain.space.FullscreenAdTargetConfig;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;
import java.util.List;

public final class DynamicAdProvider implements AdProvider {

    private final SyncAdSpaceConfigurations adSpaceConfigurations;
    private final IsAdAllowed isAdAllowed;
    private final AdDisplayMetricsUpdater adDisplayMetricsUpdater;
    /**
     * Passed unchanged to every factory create call, so all spaces from this provider share one
     * set of segment properties.
     */
    private final CustomSegmentProperties customSegmentProperties;
    /**
     * List order decides precedence: when several factories apply to the same server, the earlier
     * one wins.
     */
    private final List<IEmbeddedAdSpaceFactory> embeddedAdSpaceFactories;
    private final List<FullscreenAdSpaceFactory> fullscreenAdSpaceFactories;
    /**
     * Only read in the constructor, to set each factory's debug mode.
     */
    private final boolean isDebug;

    /**
     * Every argument except isDebug is checked for null before any field is set.
     */
    public DynamicAdProvider(SyncAdSpaceConfigurations syncAdSpaceConfigurations, IsAdAllowed isAdAllowed, AdDisplayMetricsUpdater adDisplayMetricsUpdater, CustomSegmentProperties customSegmentProperties, List<? extends IEmbeddedAdSpaceFactory> embeddedAdSpaceFactories, List<FullscreenAdSpaceFactory> fullscreenAdSpaceFactories, boolean isDebug) {
        Intrinsics.checkParameterIsNotNull(syncAdSpaceConfigurations, "adSpaceConfigurations");
        Intrinsics.checkParameterIsNotNull(isAdAllowed, "isAdAllowed");
        Intrinsics.checkParameterIsNotNull(adDisplayMetricsUpdater, "adDisplayMetricsUpdater");
        Intrinsics.checkParameterIsNotNull(customSegmentProperties, "customSegmentProperties");
        Intrinsics.checkParameterIsNotNull(embeddedAdSpaceFactories, "embeddedAdSpaceFactories");
        Intrinsics.checkParameterIsNotNull(fullscreenAdSpaceFactories, "fullscreenAdSpaceFactories");
        this.adSpaceConfigurations = syncAdSpaceConfigurations;
        this.isAdAllowed = isAdAllowed;
        this.adDisplayMetricsUpdater = adDisplayMetricsUpdater;
        this.customSegmentProperties = customSegmentProperties;
        this.embeddedAdSpaceFactories = (List<IEmbeddedAdSpaceFactory>) embeddedAdSpaceFactories;
        this.fullscreenAdSpaceFactories = fullscreenAdSpaceFactories;
        this.isDebug = isDebug;
        // Every factory in both lists gets the same flag here; because the field is final, this is
        // the only place this class sets their debug mode.
        Iterator<IEmbeddedAdSpaceFactory> embeddedFactories = this.embeddedAdSpaceFactories.iterator();
        while (embeddedFactories.hasNext()) {
            embeddedFactories.next().setDebugMode(this.isDebug);
        }
        Iterator<FullscreenAdSpaceFactory> fullscreenFactories = this.fullscreenAdSpaceFactories.iterator();
        while (fullscreenFactories.hasNext()) {
            fullscreenFactories.next().setDebugMode(this.isDebug);
        }
    }

    private final AdSpace createDynamicSpace(String adSpaceName, AdSpaceType adSpaceType, final Function1<? super AdSpaceConfiguration, ? extends AdSpace> adSpaceCreator) {
        // Resolves the space configuration lazily, each time the dynamic space asks for it.
        final class AdSpaceConfigLookup extends Lambda<AdSpaceConfiguration> implements Function0<AdSpaceConfiguration> {

            final String adSpaceName;
            final AdSpaceType adSpaceType;

            AdSpaceConfigLookup(String adSpaceName, AdSpaceType adSpaceType) {
                super(0);
                this.adSpaceName = adSpaceName;
                this.adSpaceType = adSpaceType;
            }

            @Override
            public final AdSpaceConfiguration invoke() {
                // Reads the synced configurations through the outer instance on every call, so a
                // later sync is seen without rebuilding the space.
                return DynamicAdProvider.this.adSpaceConfigurations.findBy(this.adSpaceName, this.adSpaceType);
            }
        }

        // Neither the lookup nor the creator runs here; both are handed to the DynamicAdSpace
        // along with the capping check and the metrics updater.
        return new DynamicAdSpace(new AdSpaceConfigLookup(adSpaceName, adSpaceType), this.isAdAllowed, this.adDisplayMetricsUpdater, adSpaceCreator);
    }

    @Override 
    public AdSpace embedded(final EmbeddedAdTargetConfig embeddedAdTargetConfig, String adSpaceName) {
        Intrinsics.checkParameterIsNotNull(embeddedAdTargetConfig, "targetConfig");
        Intrinsics.checkParameterIsNotNull(adSpaceName, "adSpaceName");
        final class EmbeddedSpaceCreator extends Lambda<AdSpace> implements Function1<AdSpaceConfiguration, AdSpace> {

            final EmbeddedAdTargetConfig targetConfig;

            EmbeddedSpaceCreator(EmbeddedAdTargetConfig embeddedAdTargetConfig) {
                super(1);
                this.targetConfig = embeddedAdTargetConfig;
            }

            @Override
            public final AdSpace invoke(AdSpaceConfiguration adSpaceConfiguration) {
                Intrinsics.checkParameterIsNotNull(adSpaceConfiguration, "it");
                // Uses the target config captured when embedded() was called, so every space built
                // later for this name reuses that same target.
                return DynamicAdProvider.this.createEmbeddedSpace(adSpaceConfiguration, this.targetConfig);
            }
        }

        // The name and the EMBEDDED type together are what findBy receives on each resolution.
        return createDynamicSpace(adSpaceName, AdSpaceType.EMBEDDED, new EmbeddedSpaceCreator(embeddedAdTargetConfig));
    }

    @Override 
    public AdSpace fullscreen(final FullscreenAdTargetConfig fullscreenAdTargetConfig, String adSpaceName) {
        Intrinsics.checkParameterIsNotNull(fullscreenAdTargetConfig, "targetConfig");
        Intrinsics.checkParameterIsNotNull(adSpaceName, "adSpaceName");
        final class FullscreenSpaceCreator extends Lambda<AdSpace> implements Function1<AdSpaceConfiguration, AdSpace> {

            final FullscreenAdTargetConfig targetConfig;

            FullscreenSpaceCreator(FullscreenAdTargetConfig fullscreenAdTargetConfig) {
                super(1);
                this.targetConfig = fullscreenAdTargetConfig;
            }

            @Override
            public final AdSpace invoke(AdSpaceConfiguration adSpaceConfiguration) {
                Intrinsics.checkParameterIsNotNull(adSpaceConfiguration, "it");
                return DynamicAdProvider.this.createFullscreenSpace(adSpaceConfiguration, this.targetConfig);
            }
        }

        // Same flow as embedded(), but findBy gets FULLSCREEN and the creator goes through the
        // fullscreen factory list.
        return createDynamicSpace(adSpaceName, AdSpaceType.FULLSCREEN, new FullscreenSpaceCreator(fullscreenAdTargetConfig));
    }

    private final AdSpace createEmbeddedSpace(AdSpaceConfiguration adSpaceConfiguration, EmbeddedAdTargetConfig embeddedAdTargetConfig) {
        IEmbeddedAdSpaceFactory factory;
        // Linear search for the first factory whose appliesFor accepts the configuration's server;
        // the loop leaves factory null when the list is exhausted.
        Iterator<IEmbeddedAdSpaceFactory> it = this.embeddedAdSpaceFactories.iterator();
        while (true) {
            if (!it.hasNext()) {
                factory = null;
                break;
            }
            factory = it.next();
            if (factory.appliesFor(adSpaceConfiguration.getServer())) {
                break;
            }
        }
        // Returns null when no factory matches, which includes an empty list, for example a
        // provider built with mask bit 0x10 set.
        if (factory != null) {
            return factory.create(embeddedAdTargetConfig, adSpaceConfiguration, this.customSegmentProperties);
        }
        return null;
    }

    // Default-arguments constructor: each set bit in mask selects the default for one trailing parameter.
    public DynamicAdProvider(SyncAdSpaceConfigurations syncAdSpaceConfigurations, IsAdAllowed isAdAllowed, AdDisplayMetricsUpdater adDisplayMetricsUpdater, CustomSegmentProperties customSegmentProperties, List embeddedAdSpaceFactories, List fullscreenAdSpaceFactories, boolean isDebug, int mask, DefaultConstructorMarker marker) {
        // Example: mask 0x30 swaps in empty lists for both factory parameters, so every creator
        // later returns null; mask 0x48 gives empty segment properties and turns debug off
        // whatever isDebug held.
        this(syncAdSpaceConfigurations, isAdAllowed, adDisplayMetricsUpdater,
                (mask & 8) != 0 ? CustomSegmentProperties.Companion.getEmptySegmentProperties() : customSegmentProperties,
                (mask & 0x10) != 0 ? CollectionsKt.emptyList() : embeddedAdSpaceFactories,
                (mask & 0x20) != 0 ? CollectionsKt.emptyList() : fullscreenAdSpaceFactories,
                (mask & 0x40) != 0 ? false : isDebug);
    }

    private final AdSpace createFullscreenSpace(AdSpaceConfiguration adSpaceConfiguration, FullscreenAdTargetConfig fullscreenAdTargetConfig) {
        FullscreenAdSpaceFactory factory;
        // Mirrors createEmbeddedSpace over the fullscreen list: the first factory accepting the
        // server wins.
        Iterator<FullscreenAdSpaceFactory> it = this.fullscreenAdSpaceFactories.iterator();
        while (true) {
            if (!it.hasNext()) {
                factory = null;
                break;
            }
            factory = it.next();
            if (factory.appliesFor(adSpaceConfiguration.getServer())) {
                break;
            }
        }
        // The result is null when none applies, for example with the empty list chosen by mask bit
        // 0x20.
        if (factory != null) {
            return factory.create(fullscreenAdTargetConfig, adSpaceConfiguration, this.customSegmentProperties);
        }
        return null;
    }
}
