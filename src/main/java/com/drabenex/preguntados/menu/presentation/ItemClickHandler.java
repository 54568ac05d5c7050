/*
 * Adapts MenuViewModel.onItemClicked into a one-argument Kotlin function object, which MenuView
 * can hold as its item-click listener. The bound view model is stored as the reference's receiver.
 * invoke casts its untyped argument to UiMenuItem, checks that it is not null, forwards it and
 * returns Unit. The name, owner and signature overrides only describe the target for Kotlin
 * reflection, so they must follow any rename or parameter change of onItemClicked.
 */
package com.drabenex.preguntados.menu.presentation;

import com.drabenex.preguntados.menu.presentation.model.UiMenuItem;
import com.drabenex.preguntados.menu.presentation.viewmodel.MenuViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

// Function reference to MenuViewModel.onItemClicked
final class ItemClickHandler extends FunctionReference implements Function1 {

    ItemClickHandler(MenuViewModel menuViewModel) {
        // Passes arity 1 and the bound view model to FunctionReference, which keeps the view model
        // in its receiver field.
        super(1, menuViewModel);
    }

    public final void invokeItemClicked(UiMenuItem menuItem) {
        Intrinsics.checkParameterIsNotNull(menuItem, "p1");
        ((MenuViewModel) this.receiver).onItemClicked(menuItem);
    }

    @Override
    public final String getName() {
        return "onItemClicked";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(MenuViewModel.class);
    }

    @Override
    public final String getSignature() {
        return "onItemClicked(Lcom/drabenex/preguntados/menu/presentation/model/UiMenuItem;)V";
    }

    @Override
    public Object invoke(Object menuItem) {
        // An argument that is not a UiMenuItem fails here with a ClassCastException before
        // reaching the view model.
        invokeItemClicked((UiMenuItem) menuItem);
        return Unit.INSTANCE;
    }
}
