/*
 * Kotlin function reference bound to one SelectableImagesGrid that forwards each SelectableImages
 * value it receives to the grid's updateSelectableImages. The fragment passes it as the change
 * callback for the view model's selectable images, so each emission redraws that grid. The owner,
 * name and signature overrides only describe the target to Kotlin reflection.
 */
package com.drabenex.preguntados.elrerio.imageselection.presentation.v2;

import com.drabenex.preguntados.elrerio.imageselection.presentation.v1.view.SelectableImagesGrid;
import com.drabenex.preguntados.elrerio.imageselection.presentation.v1.viewmodel.SelectableImages;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class SelectableImagesBinder extends FunctionReference implements Function1 {
    SelectableImagesBinder(SelectableImagesGrid selectableImagesGrid) {
        super(1, selectableImagesGrid);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(SelectableImagesGrid.class);
    }

    @Override
    public final String getName() {
        return "updateSelectableImages";
    }

    @Override
    public final String getSignature() {
        return "updateSelectableImages(Lcom/drabenex/preguntados/elrerio/imageselection/presentation/v1/viewmodel/SelectableImages;)V";
    }

    @Override
    public final Object invoke(Object selectableImagesObject) {
        // The argument is untyped, so a value of any other type fails here with a
        // ClassCastException.
        SelectableImages selectableImages = (SelectableImages) selectableImagesObject;
        ((SelectableImagesGrid) this.receiver).updateSelectableImages(selectableImages);
        return Unit.INSTANCE;
    }
}
