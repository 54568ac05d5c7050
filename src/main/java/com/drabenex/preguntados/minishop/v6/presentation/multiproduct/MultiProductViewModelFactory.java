/*
 * Builds the multi-product view model for a fragment through the lifecycle provider. It uses a
 * factory that ignores the requested class and asks the version 6 dependency container for a model
 * bound to the given minishop item.
 */
package com.drabenex.preguntados.minishop.v6.presentation.multiproduct;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.drabenex.preguntados.minishop.di.MinishopDIKt;
import com.drabenex.preguntados.minishop.v6.presentation.model.MultiProductMinishopItem;

import kotlin.jvm.internal.Intrinsics;

public final class MultiProductViewModelFactory {
    public static final MultiProductViewModelFactory INSTANCE = new MultiProductViewModelFactory();

    private MultiProductViewModelFactory() {
    }

    public static MultiProductViewModel create(Fragment fragment, MultiProductMinishopItem minishop) {
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        Intrinsics.checkParameterIsNotNull(minishop, "minishop");
        // The provider keeps models per fragment, so if a model of this class is already stored it
        // is returned and the minishop item passed here goes unused.
        ViewModel t = ViewModelProviders.of(fragment, INSTANCE.createFactory(minishop)).get(MultiProductViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(t, "ViewModelProviders.of(fr\u2026uctViewModel::class.java)");
        return (MultiProductViewModel) t;
    }

    public final ViewModelProvider.Factory createFactory(final MultiProductMinishopItem minishop) {
        Intrinsics.checkParameterIsNotNull(minishop, "minishop");
        return new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
                // The cast is unchecked, so it holds only when MultiProductViewModel is the
                // requested class, as it is in create.
                return (T) MinishopDIKt.getDependenciesV6().provideMultiProductViewModel(minishop);
            }
        };
    }
}
