/*
 * Adapts MenuViewModel.onProfileClicked into a no-argument Kotlin function, which MenuView can use
 * as its profile-click listener. invoke calls the bound view model through the inherited receiver
 * and returns Unit. The name, owner and signature overrides serve Kotlin reflection and must
 * follow any rename of onProfileClicked.
 */
package com.drabenex.preguntados.menu.presentation;

import com.drabenex.preguntados.menu.presentation.viewmodel.MenuViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

// Function reference to MenuViewModel.onProfileClicked
final class ProfileClickHandler extends FunctionReference implements Function0 {

    ProfileClickHandler(MenuViewModel menuViewModel) {
        // Arity 0 matches Function0, and the view model becomes the receiver that
        // invokeProfileClicked casts back.
        super(0, menuViewModel);
    }

    public final void invokeProfileClicked() {
        ((MenuViewModel) this.receiver).onProfileClicked();
    }

    @Override
    public final String getName() {
        return "onProfileClicked";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(MenuViewModel.class);
    }

    @Override
    public final String getSignature() {
        return "onProfileClicked()V";
    }

    @Override
    public Object invoke() {
        invokeProfileClicked();
        return Unit.INSTANCE;
    }
}
