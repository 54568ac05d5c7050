/*
 * Parameterless initializer that the module's image repository lazy holder runs once. Its result
 * is the single repository returned by provideImageRepository and also handed to the image
 * download service.
 */
package com.drabenex.preguntados.elrerio;

import com.drabenex.preguntados.elrerio.common.infrastructure.imagedownload.InMemoryImageRepository;
import com.drabenex.preguntados.elrerio.imageselection.infrastructure.factory.ImageSelectionComponentsFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ElreRioModule$ImageRepositoryInitializer extends Lambda<InMemoryImageRepository>
        implements Function0<InMemoryImageRepository> {

    public static final ElreRioModule$ImageRepositoryInitializer INSTANCE = new ElreRioModule$ImageRepositoryInitializer();

    ElreRioModule$ImageRepositoryInitializer() {
        super(0);
    }

    @Override
    public final InMemoryImageRepository invoke() {
        // The factory is a stateless-looking singleton reached through INSTANCE, so no module
        // state is needed here and the initializer can be shared.
        ImageSelectionComponentsFactory imageSelectionComponentsFactory = ImageSelectionComponentsFactory.INSTANCE;
        return imageSelectionComponentsFactory.createInMemoryImageRepository();
    }
}
