/*
 * Function reference that pushes each SelectableImages value into the grid given at construction
 * by calling updateSelectableImages, so the fragment can use it to observe its view model's image
 * list. The grid is held as the reference's receiver, so each binder serves exactly one grid
 * instance. getName, getOwner and getSignature identify the target method for Kotlin reflection,
 * and invoke casts, forwards and returns Unit.
 */
package com.drabenex.preguntados.elrerio.imageselection.presentation.v1;

import com.drabenex.preguntados.elrerio.imageselection.presentation.v1.view.SelectableImagesGrid;
import com.drabenex.preguntados.elrerio.imageselection.presentation.v1.viewmodel.SelectableImages;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class SelectableImagesBinder extends FunctionReference implements Function1 {
   SelectableImagesBinder(SelectableImagesGrid grid) {
      super(1, grid);
   }

   public final void bind(SelectableImages selectableImages) {
      // A null value is rejected, naming the parameter p1, before the grid is touched.
      Intrinsics.checkParameterIsNotNull(selectableImages, "p1");
      ((SelectableImagesGrid)this.receiver).updateSelectableImages(selectableImages);
   }

   @Override
   public final String getName() {
      return "updateSelectableImages";
   }

   @Override
   public final KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinClass(SelectableImagesGrid.class);
   }

   @Override
   public final String getSignature() {
      return "updateSelectableImages(Lcom/drabenex/preguntados/elrerio/imageselection/presentation/v1/viewmodel/SelectableImages;)V";
   }

   @Override
   public Object invoke(Object o) {
      bind((SelectableImages) o);
      return Unit.INSTANCE;
   }
}
