/*
 * Obtains the double-product view model for a fragment. create asks a ViewModelProvider scoped to
 * that fragment, which calls the factory from createFactory only when it holds no instance yet.
 * That factory takes the view model from ManualMinishopDIV7Dynamic's dependencies for the given
 * minishop data.
 */
package com.drabenex.preguntados.minishop.v7.presentation.doubleproduct

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.minishop.v7.di.ManualMinishopDIV7Dynamic
import com.drabenex.preguntados.minishop.v7.presentation.model.DoubleProductMinishopViewData

object DoubleProductViewModelFactory {
    internal fun create(
        fragment: androidx.fragment.app.Fragment,
        minishop: DoubleProductMinishopViewData,
    ): DoubleProductViewModel =
        ViewModelProvider(fragment, createFactory(minishop)).get(DoubleProductViewModel::class.java)

    internal fun createFactory(minishop: DoubleProductMinishopViewData): ViewModelProvider.Factory =
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ManualMinishopDIV7Dynamic.dependenciesV7Dynamic.provideDoubleProductViewModel(minishop) as T
        }
}
