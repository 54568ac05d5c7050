/*
 * Kotlin function reference that forwards a Boolean to SelectableImagesGrid.setClickable on the
 * grid given at construction, so the fragment can pass it as an observer of its selection-enabled
 * LiveData. getName, getOwner and getSignature describe that target method for reflection, and
 * invoke returns Unit.
 */
package com.drabenex.preguntados.elrerio.imageselection.presentation.v1;

import com.drabenex.preguntados.elrerio.imageselection.presentation.v1.view.SelectableImagesGrid;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class ClickableBinder extends FunctionReference implements Function1 {
   ClickableBinder(SelectableImagesGrid grid) {
      super(1, grid);
   }

   public final void bind(boolean clickable) {
      ((SelectableImagesGrid)this.receiver).setClickable(clickable);
   }

   @Override
   public final String getName() {
      return "setClickable";
   }

   @Override
   public final KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinClass(SelectableImagesGrid.class);
   }

   @Override
   public final String getSignature() {
      return "setClickable(Z)V";
   }

   @Override
   public Object invoke(Object o) {
      // The value must be non-null, because casting it to Boolean and unboxing a null throws.
      bind((Boolean) o);
      return Unit.INSTANCE;
   }
}
