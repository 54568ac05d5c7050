/*
 * Supplies a ViewModel store lazily: it calls the wrapped owner producer, casts the result to a
 * store owner and returns that owner's store, which keeps the ViewModel in that owner's scope.
 */
package com.drabenex.triviaintro.presentation;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProducer extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {

   final Function0 ownerProducer;

   public ViewModelStoreProducer(Function0 ownerProducer) {
      super(0);
      this.ownerProducer = ownerProducer;
   }

   @Override
   public final ViewModelStore invoke() {
      // A result that is not a ViewModelStoreOwner fails the cast with ClassCastException.
      ViewModelStore viewModelStore = ((ViewModelStoreOwner)this.ownerProducer.invoke()).getViewModelStore();
      Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "ownerProducer().viewModelStore");
      return viewModelStore;
   }

}
