/*
 * Exposes one CachedFirebaseLinkGenerator for the whole process, created on first use by a Kotlin
 * Lazy backed by CachedLinkGeneratorProvider. The static block records a property reference for
 * the delegated property before setting up the Lazy. create returns the Lazy's value, so every
 * caller shares the generator and its cached link.
 */
package com.drabenex.preguntados.invites.infrastructure;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.reflect.KProperty;

public final class FirebaseLinkGeneratorFactory {
    static final KProperty[] delegateProperties;
    public static final FirebaseLinkGeneratorFactory INSTANCE;
    private static final Lazy instanceLazy;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl instanceProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FirebaseLinkGeneratorFactory.class), "instance",
                "getInstance()Lcom/drabenex/preguntados/invites/infrastructure/CachedFirebaseLinkGenerator;");
        Reflection.property1(instanceProperty);
        properties[0] = instanceProperty;
        delegateProperties = properties;
        INSTANCE = new FirebaseLinkGeneratorFactory();
        // LazyKt.lazy uses synchronized initialization by default, so concurrent first calls still
        // build only one generator.
        instanceLazy = LazyKt.lazy(CachedLinkGeneratorProvider.INSTANCE);
    }

    private FirebaseLinkGeneratorFactory() {
    }

    public final CachedFirebaseLinkGenerator create() {
        return getInstance();
    }

    private final CachedFirebaseLinkGenerator getInstance() {
        Lazy lazy = instanceLazy;
        KProperty property = delegateProperties[0];
        return (CachedFirebaseLinkGenerator) lazy.getValue();
    }
}
