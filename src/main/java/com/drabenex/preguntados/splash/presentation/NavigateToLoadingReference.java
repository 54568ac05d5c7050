/*
 * Kotlin function reference bound to a SplashView that calls navigateToLoading when invoked. It
 * also reports the referenced method's name, owner and signature through the reflection hooks
 * FunctionReference expects.
 */
package com.drabenex.preguntados.splash.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class NavigateToLoadingReference extends FunctionReference implements Function0 {
    /**
     * Returns Unit so that callers checking the result for null, such as FunctionAction, receive a
     * value.
     */
    @Override
    public Object invoke() {
        navigate();
        return Unit.INSTANCE;
    }

    public final void navigate() {
        ((SplashView) this.receiver).navigateToLoading();
    }

    /**
     * Arity 0 matches navigateToLoading taking no arguments; the view becomes the receiver that
     * navigate() casts back.
     */
    NavigateToLoadingReference(SplashView view) {
        super(0, view);
    }

    @Override
    public final String getName() {
        return "navigateToLoading";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(SplashView.class);
    }

    @Override
    public final String getSignature() {
        return "navigateToLoading()V";
    }
}
