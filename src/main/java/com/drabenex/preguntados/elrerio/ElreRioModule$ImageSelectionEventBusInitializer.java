/*
 * Parameterless initializer for the module's image selection event bus, built by a factory call
 * with no inputs. The lazy holder keeps one bus, which both provideImageSelectionEventBus and the
 * image selection socket dispatcher receive.
 */
package com.drabenex.preguntados.elrerio;

import com.drabenex.preguntados.elrerio.imageselection.core.event.ImageSelectionEventBus;
import com.drabenex.preguntados.elrerio.imageselection.infrastructure.factory.ImageSelectionComponentsFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ElreRioModule$ImageSelectionEventBusInitializer extends Lambda<ImageSelectionEventBus>
        implements Function0<ImageSelectionEventBus> {

    public static final ElreRioModule$ImageSelectionEventBusInitializer INSTANCE =
            new ElreRioModule$ImageSelectionEventBusInitializer();

    ElreRioModule$ImageSelectionEventBusInitializer() {
        super(0);
    }

    @Override
    public final ImageSelectionEventBus invoke() {
        return ImageSelectionComponentsFactory.INSTANCE.createImageSelectionEventBus();
    }
}
