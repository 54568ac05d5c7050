/*
 * Process-wide singleton that wires roulette services. init stores the Application,
 * provideAnalyticsTracker builds a tracker from it, and the video reward observer is created
 * lazily once and then shared. init must run before provideAnalyticsTracker, or that call throws.
 */
package com.drabenex.preguntados.roulette;

import android.app.Application;

import com.drabenex.preguntados.analytics.core.actions.TrackEvent;
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.roulette.infrastructure.service.AmplitudeAnalyticsTracker;
import com.drabenex.preguntados.roulette.infrastructure.service.RouletteVideoRewardObserver;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class RouletteModule {

    /**
     * Reflection metadata describing the lazily delegated observer property, read by its getter.
     */
    static final KProperty[] delegatedProperties;
    public static final RouletteModule INSTANCE = new RouletteModule();
    private static Application application;
    /**
     * Kotlin lazy in its default synchronized mode: the provider runs only on first access, and
     * every later call returns the same observer.
     */
    private static final Lazy rouletteVideoRewardObserverDelegate;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl propertyReference1Impl = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RouletteModule.class), "rouletteVideoRewardEventObserver",
                "getRouletteVideoRewardEventObserver()Lcom/drabenex/preguntados/roulette/infrastructure/service/RouletteVideoRewardObserver;");
        Reflection.property1(propertyReference1Impl);
        properties[0] = propertyReference1Impl;
        delegatedProperties = properties;
        rouletteVideoRewardObserverDelegate = LazyKt.lazy(RouletteVideoRewardObserverProvider.INSTANCE);
    }

    private RouletteModule() {
    }

    /**
     * A later call replaces the stored Application, and trackers built afterwards use the new one.
     */
    public static final void init(Application application) {
        Intrinsics.checkParameterIsNotNull(application, "context");
        RouletteModule.application = application;
    }

    /**
     * Builds a new tracker on each call rather than caching one.
     */
    public static final AmplitudeAnalyticsTracker provideAnalyticsTracker() {
        Application application = RouletteModule.application;
        if (application != null) {
            return new AmplitudeAnalyticsTracker(AnalyticsFactory.createTrackEventAction(application));
        }
        // Throws UninitializedPropertyAccessException when init has not been called, so the throw
        // below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("context");
        throw null;
    }

    public final RouletteVideoRewardObserver getRouletteVideoRewardEventObserver() {
        Lazy lazy = rouletteVideoRewardObserverDelegate;
        KProperty property = delegatedProperties[0];
        return (RouletteVideoRewardObserver) lazy.getValue();
    }
}
