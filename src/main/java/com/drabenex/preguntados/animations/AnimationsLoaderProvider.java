/*
 * Holds one process-wide AnimationsLoader, built on first request. provide() reads a Kotlin lazy
 * whose initializer, LoaderFactory, calls back into createLoader. createLoader assembles the
 * loader from the app context, a new AnimationsManager and the shared ResourceManager, and every
 * later call returns that same instance.
 */
package com.drabenex.preguntados.animations;

import com.drabenex.gamescommon.animations.AnimationsManager;
import com.drabenex.gamescommon.resources.ResourceManager;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class AnimationsLoaderProvider {
    static final /* synthetic */ KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AnimationsLoaderProvider.class), "loader", "getLoader()Lcom/drabenex/preguntados/animations/AnimationsLoader;"))};
    public static final AnimationsLoaderProvider INSTANCE = new AnimationsLoaderProvider();
    /**
     * LazyKt.lazy without a mode is synchronized, so concurrent first calls still build a single
     * loader.
     */
    private static final Lazy loaderDelegate = LazyKt.lazy(LoaderFactory.INSTANCE);

    private AnimationsLoaderProvider() {
    }

    /**
     * Package-private so that LoaderFactory can call it; it runs once, when the lazy is first
     * read.
     */
    final AnimationsLoader createLoader() {
        return new AnimationsLoader(AndroidComponentsFactory.provideContext(), new AnimationsManager(), ResourceManager.getInstance());
    }

    public static final AnimationsLoader provide() {
        return INSTANCE.getLoader2();
    }

    private final AnimationsLoader getLoader2() {
        Lazy lazy = loaderDelegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (AnimationsLoader) lazy.getValue();
    }
}
