/*
 * Kotlin function reference bound to one SelectableImagesGrid, passed as a LiveData change
 * callback so that each Boolean emitted switches the grid's clickability on or off. The owner,
 * name and signature overrides only describe the target for Kotlin reflection; the work happens in
 * invoke.
 */
package com.drabenex.preguntados.elrerio.imageselection.presentation.v2;

import com.drabenex.preguntados.elrerio.imageselection.presentation.v1.view.SelectableImagesGrid;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class ClickableBinder extends FunctionReference implements Function1 {
    ClickableBinder(SelectableImagesGrid selectableImagesGrid) {
        super(1, selectableImagesGrid);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(SelectableImagesGrid.class);
    }

    @Override
    public final String getName() {
        return "setClickable";
    }

    @Override
    public final String getSignature() {
        return "setClickable(Z)V";
    }

    @Override
    public final Object invoke(Object clickableObject) {
        // The argument arrives untyped; a null value would fail when unboxed for setClickable.
        Boolean clickable = (Boolean) clickableObject;
        ((SelectableImagesGrid) this.receiver).setClickable(clickable);
        return Unit.INSTANCE;
    }
}
