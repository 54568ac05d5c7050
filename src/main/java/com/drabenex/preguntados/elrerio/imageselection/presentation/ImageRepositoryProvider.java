/*
 * Supplies the ImageRepository as a no-argument function that fetches it from the ElreRioModule
 * singleton on each invocation. The fragment passes the shared INSTANCE to a lazy delegate, so it
 * is invoked once per fragment instance.
 */
package com.drabenex.preguntados.elrerio.imageselection.presentation;

import com.drabenex.preguntados.elrerio.ElreRioModule;
import com.drabenex.preguntados.elrerio.common.infrastructure.imagedownload.ImageRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ImageRepositoryProvider extends Lambda<ImageRepository> implements Function0<ImageRepository> {

    public static final ImageRepositoryProvider INSTANCE = new ImageRepositoryProvider();

    @Override
    public final ImageRepository invoke() {
        return ElreRioModule.Companion.getInstance().provideImageRepository();
    }

    ImageRepositoryProvider() {
        super(0);
    }
}
