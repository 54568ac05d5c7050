/*
 * Holds at most one decorator function for fullscreen ad adapter factories and one for embedded
 * ones, and applies it on request. Callers first register decorators through fullscreen and
 * embedded, then pass a base factory to the matching apply method, which returns the decorated
 * factory or the base one. Each setter simply overwrites its field, so a later registration
 * replaces the earlier one rather than chaining with it.
 */
package com.drabenex.ads.core.config;

import com.drabenex.ads.core.space.domain.adapter.AdAdapterFactory;
import com.drabenex.ads.core.space.infrastructure.adapter.EmbeddedAdAdapterFactory;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public class DefaultServerSupportConfigurator implements ServerSupportConfigurator {

    /**
     * Null until fullscreen is called; read only by applyFullscreenConfiguration.
     */
    private Function1<? super AdAdapterFactory, ? extends AdAdapterFactory> fullscreenDecorator;
    private Function1<? super EmbeddedAdAdapterFactory, ? extends EmbeddedAdAdapterFactory> embeddedDecorator;

    /**
     * Returns the input unchanged if embedded has never been called; the decorator runs anew on
     * every call.
     */
    public final EmbeddedAdAdapterFactory applyEmbeddedConfiguration(EmbeddedAdAdapterFactory adAdapterFactory) {
        Intrinsics.checkParameterIsNotNull(adAdapterFactory, "adAdapterFactory");
        EmbeddedAdAdapterFactory factory;
        Function1<? super EmbeddedAdAdapterFactory, ? extends EmbeddedAdAdapterFactory> decorator = this.embeddedDecorator;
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

    @Override
    public void embedded(Function1<? super EmbeddedAdAdapterFactory, ? extends EmbeddedAdAdapterFactory> adAdapterFactory) {
        Intrinsics.checkParameterIsNotNull(adAdapterFactory, "adAdapterFactory");
        this.embeddedDecorator = adAdapterFactory;
    }

    @Override
    public void fullscreen(Function1<? super AdAdapterFactory, ? extends AdAdapterFactory> adAdapterFactory) {
        Intrinsics.checkParameterIsNotNull(adAdapterFactory, "adAdapterFactory");
        this.fullscreenDecorator = adAdapterFactory;
    }
}
