/*
 * Builds ad spaces whose concrete implementation is picked later, from whatever configuration is
 * current when the space is used. embedded and fullscreen each wrap a configuration lookup and a
 * creator callback in a DynamicAdSpace. That space calls the lookup, which asks
 * adSpaceConfigurations.findBy for the given name and type, and passes any configuration found to
 * the creator. The creator takes the first factory in the matching list whose appliesFor accepts
 * the configuration's server, builds the space with the shared segment properties, and registers
 * the shared lifecycle callbacks on it. The debug flag is pushed to each factory once, in the
 * constructor.
 */
package com.drabenex.ads.core.space.domain;

import com.drabenex.ads.core.capping.action.IsAdAllowed;
import com.drabenex.ads.core.capping.infrastructure.AdDisplayMetricsUpdater;
import com.drabenex.ads.core.config.domain.AdSpaceConfiguration;
import com.drabenex.ads.core.config.domain.SyncAdSpaceConfigurations;
import com.drabenex.ads.core.space.AdProvider;
import com.drabenex.ads.core.space.domain.lifecycle.ActivityLifecycleCallbacks;
import com.drabenex.ads.core.space.infrastructure.FullscreenAdSpaceFactory;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DynamicAdProvider implements AdProvider {
    private final SyncAdSpaceConfigurations adSpaceConfigurations;
    private final IsAdAllowed isAdAllowed;
    private final AdDisplayMetricsUpdater adDisplayMetricsUpdater;
    private final CustomSegmentProperties customSegmentProperties;
    /**
     * Order matters here and in the fullscreen list: the first factory whose appliesFor accepts a
     * server wins, and later matches are never consulted.
     */
    private final List<IEmbeddedAdSpaceFactory> embeddedAdSpaceFactories;
    private final List<FullscreenAdSpaceFactory> fullscreenAdSpaceFactories;
    /**
     * One callbacks object, registered on every EmbeddedAdSpace and FullscreenAdSpace this
     * provider creates.
     */
    private final ActivityLifecycleCallbacks lifecycleCallbacks;
    /**
     * Passed only to fullscreen factories; embedded factories never see it.
     */
    private final boolean isLifecycleEnabled;
    private final boolean isDebug;

    public DynamicAdProvider(SyncAdSpaceConfigurations adSpaceConfigurations,
            IsAdAllowed isAdAllowed,
            AdDisplayMetricsUpdater adDisplayMetricsUpdater,
            CustomSegmentProperties customSegmentProperties,
            List<? extends IEmbeddedAdSpaceFactory> embeddedAdSpaceFactories,
            List<FullscreenAdSpaceFactory> fullscreenAdSpaceFactories,
            ActivityLifecycleCallbacks lifecycleCallbacks,
            boolean isLifecycleEnabled,
            boolean isDebug) {
        Intrinsics.checkParameterIsNotNull(adSpaceConfigurations, "adSpaceConfigurations");
        Intrinsics.checkParameterIsNotNull(isAdAllowed, "isAdAllowed");
        Intrinsics.checkParameterIsNotNull(adDisplayMetricsUpdater, "adDisplayMetricsUpdater");
        Intrinsics.checkParameterIsNotNull(customSegmentProperties, "customSegmentProperties");
        Intrinsics.checkParameterIsNotNull(embeddedAdSpaceFactories, "embeddedAdSpaceFactories");
        Intrinsics.checkParameterIsNotNull(fullscreenAdSpaceFactories, "fullscreenAdSpaceFactories");
        Intrinsics.checkParameterIsNotNull(lifecycleCallbacks, "lifecycleCallbacks");
        this.adSpaceConfigurations = adSpaceConfigurations;
        this.isAdAllowed = isAdAllowed;
        this.adDisplayMetricsUpdater = adDisplayMetricsUpdater;
        this.customSegmentProperties = customSegmentProperties;
        // The wildcard list is stored under its element type; this class only iterates it and
        // never adds to it.
        this.embeddedAdSpaceFactories = (List<IEmbeddedAdSpaceFactory>) embeddedAdSpaceFactories;
        this.fullscreenAdSpaceFactories = fullscreenAdSpaceFactories;
        this.lifecycleCallbacks = lifecycleCallbacks;
        this.isLifecycleEnabled = isLifecycleEnabled;
        this.isDebug = isDebug;
        // Every factory in both lists gets the debug flag here, before any space is created; an
        // empty list just skips its loop.
        Iterator<? extends IEmbeddedAdSpaceFactory> embeddedAdSpaceFactorIterator =
                embeddedAdSpaceFactories.iterator();
        while (embeddedAdSpaceFactorIterator.hasNext()) {
            embeddedAdSpaceFactorIterator.next().setDebugMode(this.isDebug);
        }
        Iterator<FullscreenAdSpaceFactory> fullscreenAdSpaceFactoryIterator =
                this.fullscreenAdSpaceFactories.iterator();
        while (fullscreenAdSpaceFactoryIterator.hasNext()) {
            fullscreenAdSpaceFactoryIterator.next().setDebugMode(this.isDebug);
        }
    }

    // Default-argument constructor: each set bit in mask selects the default for its parameter.
    public DynamicAdProvider(
            SyncAdSpaceConfigurations syncAdSpaceConfigurations,
            IsAdAllowed isAdAllowed,
            AdDisplayMetricsUpdater adDisplayMetricsUpdater,
            CustomSegmentProperties customSegmentProperties,
            List embeddedAdSpaceFactories,
            List fullscreenAdSpaceFactories,
            ActivityLifecycleCallbacks activityLifecycleCallbacks,
            boolean isLifecycleEnabled,
            boolean isDebug,
            int mask,
            DefaultConstructorMarker defaultConstructorMarker) {
        // Bit values are 1 shifted by the parameter's zero-based position: 8 = 1<<3 picks the
        // empty segment properties for the fourth parameter, 16 and 32 pick empty lists for the
        // two factory lists, and 256 = 1<<8 makes isDebug false. Other parameters are passed
        // through as given whatever the mask. For example, mask 48 (16 + 32) keeps the given
        // segment properties but supplies no factories, so every space built ends up with no inner
        // space.
        this(
                syncAdSpaceConfigurations,
                isAdAllowed,
                adDisplayMetricsUpdater,
                (mask & 8) != 0
                        ? CustomSegmentProperties.Companion.getEmptySegmentProperties()
                        : customSegmentProperties,
                (mask & 16) != 0 ? CollectionsKt.emptyList()
                        : embeddedAdSpaceFactories,
                (mask & 32) != 0 ? CollectionsKt.emptyList()
                        : fullscreenAdSpaceFactories,
                activityLifecycleCallbacks,
                isLifecycleEnabled,
                (mask & 256) != 0 ? false : isDebug);
    }

    /**
     * The lookup closes over adSpaceName and adSpaceType and calls findBy on each invoke rather
     * than caching, so each refresh of the returned space sees the latest configuration.
     */
    private final AdSpace createDynamicSpace(String adSpaceName,
            AdSpaceType adSpaceType,
            Function1<? super AdSpaceConfiguration, ? extends AdSpace> createSpace) {
        // Looks up the current configuration each time it is asked for
        final class ConfigurationLookup extends Lambda<AdSpaceConfiguration>
                implements Function0<AdSpaceConfiguration> {
            ConfigurationLookup() {
                super(0);
            }

            @Override
            public final AdSpaceConfiguration invoke() {
                return DynamicAdProvider.this.adSpaceConfigurations.findBy(adSpaceName, adSpaceType);
            }
        }
        // The DynamicAdSpace constructor runs the lookup and, if allowed, createSpace right away,
        // so a factory may build a space inside this call.
        return new DynamicAdSpace(
                new ConfigurationLookup(),
                this.isAdAllowed, this.adDisplayMetricsUpdater, createSpace);
    }

    /**
     * Linear search over the embedded factories; returns null when the list is empty or no factory
     * applies, and DynamicAdSpace then treats the space as absent.
     */
    private final AdSpace createEmbeddedSpace(AdSpaceConfiguration configuration,
            EmbeddedAdTargetConfig targetConfig) {
        Object found;
        Iterator it = this.embeddedAdSpaceFactories.iterator();
        while (true) {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            found = it.next();
            if (((IEmbeddedAdSpaceFactory) found).appliesFor(configuration.getServer())) {
                break;
            }
        }
        IEmbeddedAdSpaceFactory iEmbeddedAdSpaceFactory = (IEmbeddedAdSpaceFactory) found;
        AdSpace create = iEmbeddedAdSpaceFactory != null
                ? iEmbeddedAdSpaceFactory.create(targetConfig, configuration,
                        this.customSegmentProperties)
                : null;
        // The instanceof test is false for null, and any AdSpace that is not an EmbeddedAdSpace is
        // returned without callbacks.
        if (create instanceof EmbeddedAdSpace) {
            ((EmbeddedAdSpace) create).registerCallbacks(this.lifecycleCallbacks);
        }
        return create;
    }

    /**
     * Same search as createEmbeddedSpace over the fullscreen list, except that the factory also
     * receives isLifecycleEnabled.
     */
    private final AdSpace createFullscreenSpace(AdSpaceConfiguration configuration,
            FullscreenAdTargetConfig targetConfig) {
        Object found;
        Iterator it = this.fullscreenAdSpaceFactories.iterator();
        while (true) {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            found = it.next();
            if (((FullscreenAdSpaceFactory) found).appliesFor(configuration.getServer())) {
                break;
            }
        }
        FullscreenAdSpaceFactory fullscreenAdSpaceFactory = (FullscreenAdSpaceFactory) found;
        AdSpace create = fullscreenAdSpaceFactory != null
                ? fullscreenAdSpaceFactory.create(targetConfig, configuration,
                        this.customSegmentProperties,
                        this.isLifecycleEnabled)
                : null;
        if (create instanceof FullscreenAdSpace) {
            ((FullscreenAdSpace) create).registerCallbacks(this.lifecycleCallbacks);
        }
        return create;
    }

    /**
     * targetConfig is captured by the creator, so every rebuild after a configuration change
     * reuses this same target config.
     */
    @Override
    public AdSpace embedded(EmbeddedAdTargetConfig targetConfig, String adSpaceName) {
        Intrinsics.checkParameterIsNotNull(targetConfig, "targetConfig");
        Intrinsics.checkParameterIsNotNull(adSpaceName, "adSpaceName");
        final class EmbeddedSpaceCreator extends Lambda<AdSpace>
                implements Function1<AdSpaceConfiguration, AdSpace> {
            EmbeddedSpaceCreator() {
                super(1);
            }

            @Override
            public final AdSpace invoke(AdSpaceConfiguration configuration) {
                Intrinsics.checkParameterIsNotNull(configuration, "it");
                return DynamicAdProvider.this.createEmbeddedSpace(configuration, targetConfig);
            }
        }
        return createDynamicSpace(adSpaceName, AdSpaceType.EMBEDDED,
                new EmbeddedSpaceCreator());
    }

    /**
     * Uses the FULLSCREEN type in the lookup, so the same name can resolve to different
     * configurations for embedded and fullscreen spaces.
     */
    @Override
    public AdSpace fullscreen(FullscreenAdTargetConfig targetConfig, String adSpaceName) {
        Intrinsics.checkParameterIsNotNull(targetConfig, "targetConfig");
        Intrinsics.checkParameterIsNotNull(adSpaceName, "adSpaceName");
        final class FullscreenSpaceCreator extends Lambda<AdSpace>
                implements Function1<AdSpaceConfiguration, AdSpace> {
            FullscreenSpaceCreator() {
                super(1);
            }

            @Override
            public final AdSpace invoke(AdSpaceConfiguration configuration) {
                Intrinsics.checkParameterIsNotNull(configuration, "it");
                return DynamicAdProvider.this.createFullscreenSpace(configuration, targetConfig);
            }
        }
        return createDynamicSpace(adSpaceName, AdSpaceType.FULLSCREEN,
                new FullscreenSpaceCreator());
    }
}
