/*
 * Creates the MultiProductViewModel through a ViewModelProvider scoped to the given fragment. The
 * factory runs only when no instance is stored yet. On later calls the existing view model is
 * returned and the minishop data passed in is not used.
 */
package com.drabenex.preguntados.minishop.v7.presentation.multiproduct

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.minishop.v7.di.ManualMinishopDIV7Dynamic
import com.drabenex.preguntados.minishop.v7.presentation.model.MultiProductMinishopViewData

object MultiProductViewModelFactory {

    internal fun create(
        fragment: Fragment,
        minishop: MultiProductMinishopViewData
    ) = ViewModelProvider(fragment, createFactory(minishop)).get(MultiProductViewModel::class.java)

    internal fun createFactory(minishop: MultiProductMinishopViewData): ViewModelProvider.Factory =
        object : ViewModelProvider.Factory {
            // Ignores modelClass and returns the view model from the dependencies, cast unchecked
            // to T; the dependencies are fetched anew at each creation.
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val dependencies = ManualMinishopDIV7Dynamic.getDependenciesV7Dynamic()

                @Suppress("UNCHECKED_CAST")
                return dependencies.provideMultiProductViewModel(minishop) as T
            }
        }

}
