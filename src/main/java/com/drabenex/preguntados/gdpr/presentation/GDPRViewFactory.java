/*
 * Builds GDPRPresenter instances for the dashboard and login screens, each with its own
 * IsGDPREnabled action taken from one shared ActionFactory. That factory sits behind a Kotlin lazy
 * delegate fed by ActionFactoryProvider, so its services are created on the first presenter
 * request and reused afterwards.
 */
package com.drabenex.preguntados.gdpr.presentation;

import com.drabenex.preguntados.gdpr.core.factory.ActionFactory;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class GDPRViewFactory {
    /**
     * Kotlin property reference describing actionFactory for its lazy delegate.
     */
    static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GDPRViewFactory.class), "actionFactory", "getActionFactory()Lcom/drabenex/preguntados/gdpr/core/factory/ActionFactory;"))};
    public static final GDPRViewFactory INSTANCE = new GDPRViewFactory();
    private static final Lazy actionFactory$delegate = LazyKt.lazy(ActionFactoryProvider.INSTANCE);

    private GDPRViewFactory() {
    }

    public static final GDPRPresenter providePresenterForDashboard(GDPRView view) {
        return new GDPRPresenter(view, INSTANCE.getActionFactory().provideDashboardIsGDPREnabled());
    }

    public static final GDPRPresenter providePresenterForLogin(GDPRView view) {
        return new GDPRPresenter(view, INSTANCE.getActionFactory().provideLoginIsGDPREnabled());
    }

    private final ActionFactory getActionFactory() {
        Lazy lazy = actionFactory$delegate;
        KProperty property = $$delegatedProperties[0];
        // The first call runs ActionFactoryProvider.invoke; Kotlin's default lazy is synchronized,
        // so concurrent first calls still build one instance.
        return (ActionFactory) lazy.getValue();
    }
}
