/*
 * A zero-argument function that the lazy delegate in CategoryMapperFactory calls to create the
 * shared CategoryMapper, which starts with no delegate.
 */
package com.drabenex.preguntados.questionsfactory.presentation.mapper;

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
