/*
 * Holds at most one decorator function for fullscreen ad adapter factories and one for
 * EmbeddedAdAdapterFactoryV2 factories, and applies it on request. Callers register decorators
 * through fullscreen and embedded, then hand a base factory to the matching apply method, which
 * returns the decorated factory or the base one. Both setters overwrite their field, so a later
 * registration replaces the earlier one instead of wrapping it.
 */
package com.drabenex.ads.core.config;

import com.drabenex.ads.core.space.domain.adapter.AdAdapterFactory;
import com.drabenex.ads.core.space.infrastructure.adapter.banner.EmbeddedAdAdapterFactoryV2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public class DefaultServerSupportConfiguratorV2 implements ServerSupportConfiguratorV2 {
    private Function1<? super AdAdapterFactory, ? extends AdAdapterFactory> fullscreenDecorator;
    /**
     * Null until embedded is called; read only by applyEmbeddedConfiguration.
     */
    private Function1<? super EmbeddedAdAdapterFactoryV2, ? extends EmbeddedAdAdapterFactoryV2> embeddedDecorator;

    /**
     * Returns the input unchanged if embedded has never been called; the stored function is
     * invoked again on every call.
     */
    public final EmbeddedAdAdapterFactoryV2 applyEmbeddedConfiguration(EmbeddedAdAdapterFactoryV2 adAdapterFactory) {
        Intrinsics.checkParameterIsNotNull(adAdapterFactory, "adAdapterFactory");
        EmbeddedAdAdapterFactoryV2 factory;
        Function1<? super EmbeddedAdAdapterFactoryV2, ? extends EmbeddedAdAdapterFactoryV2> decorator = this.embeddedDecorator;
        // Falls back to the given factory when no decorator is set or it yields null
        return (decorator == null || (factory = decorator.invoke(adAdapterFactory)) == null) ? adAdapterFactory : factory;
    }

    public final AdAdapterFactory applyFullscreenConfiguration(AdAdapterFactory adAdapterFactory) {
        Intrinsics.checkParameterIsNotNull(adAdapterFactory, "adAdapterFactory");
        AdAdapterFactory factory;
        Function1<? super AdAdapterFactory, ? extends AdAdapterFactory> decorator = this.fullscreenDecorator;
        // Falls back to the given factory when no decorator is set or it yields null
        return (decorator == null || (factory = (AdAdapterFactory) decorator.invoke(adAdapterFactory)) == null) ? adAdapterFactory : factory;
    }

    @Override // com.drabenex.ads.core.config.ServerSupportConfiguratorV2
    public void embedded(Function1<? super EmbeddedAdAdapterFactoryV2, ? extends EmbeddedAdAdapterFactoryV2> adAdapterFactory) {
        Intrinsics.checkParameterIsNotNull(adAdapterFactory, "adAdapterFactory");
        this.embeddedDecorator = adAdapterFactory;
    }

    @Override // com.drabenex.ads.core.config.ServerSupportConfiguratorV2
    public void fullscreen(Function1<? super AdAdapterFactory, ? extends AdAdapterFactory> adAdapterFactory) {
        Intrinsics.checkParameterIsNotNull(adAdapterFactory, "adAdapterFactory");
        this.fullscreenDecorator = adAdapterFactory;
    }
}
