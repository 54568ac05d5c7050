/*
 * Creates the MultiProductViewModel for a fragment through the AndroidX ViewModel store. The store
 * keeps it across configuration changes. createFactory supplies a factory that wires the tracker
 * and purchase action from the minishop dependencies with the given item. create asks the store
 * for the model using that factory.
 */
package com.drabenex.preguntados.minishop.presentation.multiproduct;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.drabenex.preguntados.minishop.di.MinishopDIKt;
import com.drabenex.preguntados.minishop.presentation.model.MultiProductMinishopItem;

import kotlin.jvm.internal.Intrinsics;

public final class MultiProductViewModelFactory {

    public static final MultiProductViewModelFactory INSTANCE = new MultiProductViewModelFactory();

    private MultiProductViewModelFactory() {
    }

    /**
     * The store only calls the factory when the fragment has no MultiProductViewModel yet. On
     * later calls the existing instance is returned and the new item is not used.
     */
    public static MultiProductViewModel create(Fragment fragment, MultiProductMinishopItem multiProductMinishopItem) {
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        Intrinsics.checkExpressionValueIsNotNull(multiProductMinishopItem, "minishop");
        ViewModel viewModel = ViewModelProviders.of(fragment, INSTANCE.createFactory(multiProductMinishopItem)).get(MultiProductViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProviders.of(fr\u2026uctViewModel::class.java)");
        return (MultiProductViewModel) viewModel;
    }

    public final ViewModelProvider.Factory createFactory(MultiProductMinishopItem multiProductMinishopItem) {
        Intrinsics.checkExpressionValueIsNotNull(multiProductMinishopItem, "minishop");
        ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {

            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");

                // Dependencies are looked up when the model is created, not when the factory is
                // made.
                return (T) new MultiProductViewModel(MinishopDIKt.getDependencies().getTracker(),
                        MinishopDIKt.getDependencies().providePurchase(), multiProductMinishopItem);
            }
        };
        return factory;
    }
}
