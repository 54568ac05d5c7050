/*
 * Supplies DoubleProductViewModel instances through a ViewModelProvider factory that fetches them,
 * with the given minishop data, from the shared manual dependency container.
 */
package com.drabenex.preguntados.minishop.v8.presentation.doubleproduct

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.minishop.v8.di.ManualMinishopDIV8Dynamic
import com.drabenex.preguntados.minishop.v8.presentation.model.DoubleProductMinishopViewData

internal object DoubleProductViewModelFactory {

    /**
     * Ignores modelClass and always returns the container's double-product view model, so the cast
     * holds only when DoubleProductViewModel is requested.
     */
    internal fun createFactory(minishop: DoubleProductMinishopViewData): ViewModelProvider.Factory =
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return ManualMinishopDIV8Dynamic.dependenciesV8Dynamic
                    .provideDoubleProductViewModel(minishop) as T
            }
        }

    /**
     * The view model is scoped to the fragment, and an instance already stored there is reused
     * without applying the new minishop argument.
     */
    internal fun create(fragment: Fragment, minishop: DoubleProductMinishopViewData): DoubleProductViewModel {
        return ViewModelProvider(fragment, createFactory(minishop))[DoubleProductViewModel::class.java]
    }
}
