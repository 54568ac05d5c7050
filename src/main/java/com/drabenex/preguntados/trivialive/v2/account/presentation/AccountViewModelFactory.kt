/*
 * Builds the account view model from v3's account factory: its balance and cash-out actions, each
 * wrapped in a v2 use case, plus the account analytics from the Injector, all bound to the given
 * context.
 */
package com.drabenex.preguntados.trivialive.v2.account.presentation

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.trivialive.v2.account.core.action.CashOutUseCase
import com.drabenex.preguntados.trivialive.v2.account.core.action.GetAccountUseCase
import com.drabenex.preguntados.trivialive.v2.injection.Injector
import com.drabenex.preguntados.trivialive.v3.account.AccountFactory

/**
 * Builds trivia live v2's account view model on the app's trivia live account (v3's).
 */
class AccountViewModelFactory(private val context: Context) : ViewModelProvider.NewInstanceFactory() {
    /**
     * modelClass is never read, so every request yields an AccountViewModel and this factory fits
     * only that class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AccountViewModel(
            GetAccountUseCase(AccountFactory.INSTANCE.`getBalance$trivialive_release`(context)),
            CashOutUseCase(AccountFactory.INSTANCE.`cashOut$trivialive_release`(context)),
            Injector.provideAccountAnalytics(context)) as T
}
