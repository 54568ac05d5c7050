/*
 * Lets createViewModelLazy find the welcome store only when the view model is first needed, by
 * calling ownerProducer at that moment rather than at construction.
 */
package com.drabenex.triviaintro.presentation;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Supplies the view model store of the owner given by ownerProducer.
public final class WelcomeViewModelStoreProducer extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {

    final Function0 ownerProducer;

    public WelcomeViewModelStoreProducer(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final ViewModelStore invoke() {
        // The owner must be a ViewModelStoreOwner. A Fragment is one, so the cast holds for
        // WelcomeFragmentProducer, and any other value throws ClassCastException.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner)this.ownerProducer.invoke()).getViewModelStore();
        Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
