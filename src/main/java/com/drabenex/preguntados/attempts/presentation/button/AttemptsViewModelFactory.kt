/*
 * Builds AttemptsViewModel from the dependency module for the given context and referral, wrapping
 * the mustShowPopUp flag in a PopUpConfiguration whose isActive returns that flag.
 */
package com.drabenex.preguntados.attempts.presentation.button

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.attempts.infrastructure.di.DI

class AttemptsViewModelFactory(val context: Context,
                               val referral: String,
                               private val mustShowPopUp: Boolean) : ViewModelProvider.NewInstanceFactory() {

    fun popUpConfiguration(mustShowPopUp: Boolean): AttemptsViewModel.PopUpConfiguration =
        object : AttemptsViewModel.PopUpConfiguration {
            override fun isActive(): Boolean = mustShowPopUp
        }

    /**
     * modelClass is never checked: each request yields a new AttemptsViewModel, cast to T without
     * a check.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val module = DI.getModule(context, referral).fullDependenciesOrThrow()

        return AttemptsViewModel(
                module.attemptsEvents,
                module.attemptsClock,
                module.findAttempts,
                module.renewAttempts,
                module.findResetTime,
                popUpConfiguration(mustShowPopUp = mustShowPopUp),
                module.attemptsErrors,
                module.attemptsAnalytics
        ) as T
    }

}
