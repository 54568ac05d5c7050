package com.drabenex.preguntados.splash.presentation;

import g.f0.d.j_2;
import g.f0.d.x;
import g.j0.e_2;
import g.y;

/**
 * getName and getSignature describe SplashView.navigateToLoading and must change with it. invoke
 * calls that method on the view given here.
 */
final class NavigateToLoadingReference extends j_2 implements g.f0.c.a_2 {
    @Override
    public Object invoke() {
        navigate();
        return y.a;
    }

    public final void navigate() {
        ((SplashView) this.receiver).navigateToLoading();
    }

    NavigateToLoadingReference(SplashView view) {
        super(0, view);
    }

    @Override
    public final String getName() {
        return "navigateToLoading";
    }

    @Override
    public final e_2 getOwner() {
        return x.a(SplashView.class);
    }

    @Override
    public final String getSignature() {
        return "navigateToLoading()V";
    }
}
