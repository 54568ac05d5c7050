/*
 * Builds AttemptsWithCreditsInventoryViewModel from the DI module that is resolved for the given
 * context and referral.
 */
package com.drabenex.preguntados.attempts.presentation.layout

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.drabenex.preguntados.attempts.infrastructure.di.DI

class AttemptsWithCreditsInventoryViewModelFactory(
    private val context: Context,
    private val referral: String
) :
    ViewModelProvider.NewInstanceFactory() {

    /**
     * The module is looked up on every create call; modelClass is not consulted, and the inventory
     * view model is returned cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val baseDependencies = DI.getModule(context, referral).baseDependencies

        return AttemptsWithCreditsInventoryViewModel(
            baseDependencies.attemptsEvents,
            baseDependencies.attemptsEconomyService
        ) as T
    }

}
