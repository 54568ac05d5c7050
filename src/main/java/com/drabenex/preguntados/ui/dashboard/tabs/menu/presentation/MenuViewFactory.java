/*
 * Singleton whose providePresenter builds a new MenuPresenter for the given view on each call.
 */
package com.drabenex.preguntados.ui.dashboard.tabs.menu.presentation;

import kotlin.jvm.internal.Intrinsics;

public final class MenuViewFactory {
    public static final MenuViewFactory INSTANCE = new MenuViewFactory();

    private MenuViewFactory() {
    }

    public final MenuPresenter providePresenter(MenuView view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        return new MenuPresenter(view);
    }

}
