/*
 * Parameterless initializer for the module's selectable images mapper, built by a factory call
 * with no inputs. It depends on no other module object, so the first provideSelectableImagesMapper
 * call builds only the mapper.
 */
package com.drabenex.preguntados.elrerio;

import com.drabenex.preguntados.elrerio.imageselection.infrastructure.factory.ImageSelectionComponentsFactory;
import com.drabenex.preguntados.elrerio.imageselection.presentation.viewmodel.SelectableImagesMapper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ElreRioModule$SelectableImagesMapperInitializer extends Lambda<SelectableImagesMapper>
        implements Function0<SelectableImagesMapper> {

    public static final ElreRioModule$SelectableImagesMapperInitializer INSTANCE =
            new ElreRioModule$SelectableImagesMapperInitializer();

    ElreRioModule$SelectableImagesMapperInitializer() {
        super(0);
    }

    @Override
    public final SelectableImagesMapper invoke() {
        // Reaching the factory through INSTANCE needs no captured module state, which is why this
        // initializer can be a shared singleton rather than a local class.
        ImageSelectionComponentsFactory imageSelectionComponentsFactory = ImageSelectionComponentsFactory.INSTANCE;
        return imageSelectionComponentsFactory.createSelectableImagesMapper();
    }
}
