package com.drabenex.triviaintro.presentation;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import m.f0.c.a;
import m.f0.d.m_2;
import m.f0.d.n_2;

/**
 * Asks the owner producer each time it is invoked and returns that owner's store.
 */
public final class ViewModelStoreProducer extends n_2<ViewModelStore> implements a<ViewModelStore> {

   final a ownerProducer;

   public ViewModelStoreProducer(a ownerProducer) {
      super(0);
      this.ownerProducer = ownerProducer;
   }

   @Override
   public final ViewModelStore invoke() {
      // The owner must implement ViewModelStoreOwner, or the cast throws ClassCastException.
      ViewModelStore viewModelStore = ((ViewModelStoreOwner)this.ownerProducer.invoke()).getViewModelStore();
      m_2.b(viewModelStore, "ownerProducer().viewModelStore");
      return viewModelStore;
   }

}
