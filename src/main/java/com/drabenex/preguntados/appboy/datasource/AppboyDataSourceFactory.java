/*
 * Keeps one process-wide AppboyDataSource behind a Kotlin Lazy. The static initializer wires the
 * delegate to AppboyDataSourceCreator, and getAppboyDataSource returns the delegate's value, so
 * the creator runs on the first call and every later call gets the same instance. lazy() with no
 * mode synchronizes initialization, so concurrent first calls still create one object.
 */
package com.drabenex.preguntados.appboy.datasource;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class AppboyDataSourceFactory {
    static final KProperty[] $$delegatedProperties;
    public static final AppboyDataSourceFactory INSTANCE;
    private static final Lazy appboyDataSource$delegate;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppboyDataSourceFactory.class), "appboyDataSource", "getAppboyDataSource()Lcom/drabenex/preguntados/appboy/datasource/AppboyDataSource;");
        Reflection.property1(reference);
        properties[0] = reference;
        $$delegatedProperties = properties;
        INSTANCE = new AppboyDataSourceFactory();
        // The data source is created lazily on first access
        appboyDataSource$delegate = LazyKt.lazy(AppboyDataSourceCreator.INSTANCE);
    }

    /**
     * Private; INSTANCE is the only object.
     */
    private AppboyDataSourceFactory() {}

    public final AppboyDataSource getAppboyDataSource() {
        Lazy delegate = appboyDataSource$delegate;
        KProperty property = $$delegatedProperties[0];
        // getValue triggers creation on first use and returns the cached object afterwards.
        return (AppboyDataSource)delegate.getValue();
    }
}
