package com.drabenex.triviaintro.presentation;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import m.f0.c.a;
import m.f0.d.m_2;
import m.f0.d.n_2;

// Supplies the view model store of the owner given by ownerProducer.
public final class WelcomeViewModelStoreProducer extends n_2<ViewModelStore> implements a<ViewModelStore> {

    final a ownerProducer;

    public WelcomeViewModelStoreProducer(a ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final ViewModelStore invoke() {
        // The object ownerProducer returns must be a ViewModelStoreOwner, or this cast throws
        // ClassCastException.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner)this.ownerProducer.invoke()).getViewModelStore();
        // The store is read on each invoke, so it follows the owner's current store.
        m_2.b(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
