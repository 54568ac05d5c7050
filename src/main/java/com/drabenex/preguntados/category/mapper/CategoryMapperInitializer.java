/*
 * Initializer for CategoryMapperFactory's lazy mapper. Each invoke creates a new CategoryMapper,
 * but the lazy wrapper keeps the first result it gets.
 */
package com.drabenex.preguntados.category.mapper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CategoryMapperInitializer extends Lambda<CategoryMapper> implements Function0<CategoryMapper> {
    public static final CategoryMapperInitializer INSTANCE = new CategoryMapperInitializer();

    CategoryMapperInitializer() {
        super(0);
    }

    @Override
    public final CategoryMapper invoke() {
        return new CategoryMapper();
    }
}
