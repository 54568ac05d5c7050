/*
 * Holds one lazily created CategoryMapper and hands it out through provide.
 * CategoryMapperInitializer builds the mapper on the first call, and every later call returns that
 * same instance, so all callers share it.
 */
package com.drabenex.preguntados.category.mapper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class CategoryMapperFactory {
    static final KProperty[] $$delegatedProperties;

    static {
        PropertyReference1Impl mapperProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CategoryMapperFactory.class), "mapper", "getMapper()Lcom/drabenex/preguntados/category/mapper/CategoryMapper;");
        Reflection.property1(mapperProperty);
        $$delegatedProperties = new KProperty[]{mapperProperty};
    }

    public static final CategoryMapperFactory INSTANCE = new CategoryMapperFactory();
    private static final Lazy mapper$delegate = LazyKt.lazy(CategoryMapperInitializer.INSTANCE);

    private CategoryMapperFactory() {
    }

    /**
     * Static access point, so callers need not go through INSTANCE.
     */
    public static final CategoryMapper provide() {
        return INSTANCE.getMapper();
    }

    private final CategoryMapper getMapper() {
        Lazy lazy = mapper$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        // getValue runs the initializer on the first call and returns the cached mapper after
        // that.
        return (CategoryMapper) lazy.getValue();
    }
}
