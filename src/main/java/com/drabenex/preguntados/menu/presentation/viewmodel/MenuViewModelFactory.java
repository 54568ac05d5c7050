/*
 * ViewModel factory that builds MenuViewModel through MenuModule, which supplies its actions and
 * notifier, because the view model has no no-argument constructor. Any other requested class
 * throws an IllegalArgumentException naming that class.
 */
package com.drabenex.preguntados.menu.presentation.viewmodel;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.menu.di.MenuModule;

import kotlin.jvm.internal.Intrinsics;

public final class MenuViewModelFactory
extends ViewModelProvider.NewInstanceFactory {

    private final Context context;

    public MenuViewModelFactory(Context context) {
        super();
        this.context = context;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // An exact class match is required; a subclass of MenuViewModel would not match.
        if (Intrinsics.areEqual(modelClass, MenuViewModel.class)) {
            MenuViewModel menuViewModel = MenuModule.INSTANCE.provideMenuViewModel$menu_release();
            return (T)menuViewModel;
        }
        throw new IllegalArgumentException("Unable to build ViewModel " + modelClass.getCanonicalName());
    }
}
