/*
 * Process-wide holder that creates one IsToggleEnabled on the first request and returns that same
 * instance afterwards.
 */
package com.drabenex.preguntados.toggles;

import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ToggleProvider {
    static final KProperty[] delegatedProperties;
    public static final ToggleProvider INSTANCE;

    private static final Lazy isToggleEnabled$delegate;

    static {
        // Kotlin property metadata for the delegated isToggleEnabled property, stored at index 0.
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl propertyReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ToggleProvider.class), "isToggleEnabled", "isToggleEnabled()Lcom/drabenex/preguntados/toggles/IsToggleEnabled;");
        Reflection.property1(propertyReference);
        properties[0] = propertyReference;
        delegatedProperties = properties;
        INSTANCE = new ToggleProvider();
        // Kotlin lazy in its default mode synchronizes initialization, so concurrent first callers
        // still get one instance. The factory runs on the first isToggleEnabled call, not at class
        // load.
        isToggleEnabled$delegate = kotlin.LazyKt.lazy(IsToggleEnabledFactory.INSTANCE);
    }

    private ToggleProvider() {
    }

    public final IsToggleEnabled isToggleEnabled() {
        Lazy lazy = isToggleEnabled$delegate;
        KProperty property = delegatedProperties[0];
        return (IsToggleEnabled) lazy.getValue();
    }
}
