/*
 * Initializer for the provider's lazy loader: a stateless singleton that defers to
 * AnimationsLoaderProvider.createLoader, so the loader is built only when provide() first needs
 * it.
 */
package com.drabenex.preguntados.animations;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LoaderFactory extends Lambda<AnimationsLoader> implements Function0<AnimationsLoader> {
    public static final LoaderFactory INSTANCE = new LoaderFactory();

    LoaderFactory() {
        super(0);
    }

    public final AnimationsLoader invoke() {
        return AnimationsLoaderProvider.INSTANCE.createLoader();
    }
}
