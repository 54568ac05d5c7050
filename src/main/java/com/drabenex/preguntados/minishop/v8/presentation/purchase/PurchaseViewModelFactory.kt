package com.drabenex.preguntados.minishop.v8.presentation.purchase

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.minishop.v8.di.ManualMinishopDIV8Dynamic

/**
 * Builds the single-product PurchaseViewModel on the V8 graph's purchase action. modelClass is
 * ignored, as in the other V8 view-model factories.
 */
internal class PurchaseViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        PurchaseViewModel(ManualMinishopDIV8Dynamic.providePurchase()) as T
}
