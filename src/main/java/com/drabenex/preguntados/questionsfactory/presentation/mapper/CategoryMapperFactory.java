/*
 * Hands out one lazily created CategoryMapper shared by all callers; each provide call installs a
 * fresh BaseCategoryMapper as its delegate before returning it.
 */
package com.drabenex.preguntados.questionsfactory.presentation.mapper;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class CategoryMapperFactory {
    public static final CategoryMapperFactory INSTANCE = new CategoryMapperFactory();
    /**
     * Kotlin's lazy without a mode is synchronized, so the initializer runs once.
     */
    private static final Lazy<CategoryMapper> mapper$delegate = LazyKt.lazy(CategoryMapperInitializer.INSTANCE);

    private CategoryMapperFactory() {
    }

    private final CategoryMapper getMapper() {
        return mapper$delegate.getValue();
    }

    public static final CategoryMapper provide() {
        INSTANCE.getMapper().setCategoryMapper(new BaseCategoryMapper());
        return INSTANCE.getMapper();
    }
}
