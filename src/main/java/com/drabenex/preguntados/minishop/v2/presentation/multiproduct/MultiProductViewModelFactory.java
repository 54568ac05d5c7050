/*
 * Supplies the MultiProductViewModel for a fragment through AndroidX ViewModelProviders, using a
 * custom factory that builds the model from the shared tracker and purchase action.
 */
package com.drabenex.preguntados.minishop.v2.presentation.multiproduct;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.drabenex.preguntados.minishop.v2.core.factory.ActionFactory;
import com.drabenex.preguntados.minishop.v2.infrastructure.factory.ServiceFactory;

import kotlin.jvm.internal.Intrinsics;

public final class MultiProductViewModelFactory {
    public static final MultiProductViewModelFactory INSTANCE = new MultiProductViewModelFactory();

    private MultiProductViewModelFactory() {
    }

    private final ViewModelProvider.Factory createFactory() {
        return new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
                // The requested class is ignored and a MultiProductViewModel is returned, so the
                // unchecked cast holds only because create asks for that class.
                return (T) new MultiProductViewModel(ServiceFactory.INSTANCE.getTracker(), ActionFactory.INSTANCE.providePurchase());
            }
        };
    }

    public static MultiProductViewModel create(Fragment fragment) {
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        // ViewModelProviders keeps one model per fragment scope, so the factory is used only when
        // no model is stored yet for that fragment.
        ViewModel viewModel = ViewModelProviders.of(fragment, INSTANCE.createFactory()).get(MultiProductViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull((Object) viewModel, "ViewModelProviders.of(fr\u2026uctViewModel::class.java)");
        return (MultiProductViewModel) viewModel;
    }
}
