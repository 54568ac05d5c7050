/*
 * Builds MultiProductViewModel instances scoped to a fragment. create asks a ViewModelProvider for
 * the ViewModel, and the provider uses createFactory, which takes the instance from
 * ManualMinishopDIV8Dynamic's dependencies for the given view data.
 */
package com.drabenex.preguntados.minishop.v8.presentation.multiproduct

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.drabenex.preguntados.minishop.v8.di.ManualMinishopDIV8Dynamic
import com.drabenex.preguntados.minishop.v8.presentation.model.MultiProductMinishopViewData

internal object MultiProductViewModelFactory {
    /**
     * If the fragment already holds this ViewModel, the provider returns it and the minishop
     * passed here is not used.
     */
    internal fun create(
        fragment: Fragment,
        minishop: MultiProductMinishopViewData
    ) = ViewModelProvider(
        fragment,
        createFactory(minishop)
    ).get(MultiProductViewModel::class.java)

    internal fun createFactory(minishop: MultiProductMinishopViewData): ViewModelProvider.Factory =
        object : ViewModelProvider.Factory {
            // modelClass is ignored, and whatever the dependencies provide is cast to T.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ManualMinishopDIV8Dynamic
                    .dependenciesV8Dynamic
                    .provideMultiProductViewModel(minishop) as T
        }
}
