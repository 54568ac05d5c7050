/*
 * Builds RenewAttemptsViewModel from the attempts DI module for the given context and referral,
 * taking its dependencies from fullDependenciesOrThrow.
 */
package com.drabenex.preguntados.attempts.presentation.renew

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.drabenex.preguntados.attempts.infrastructure.AttemptsEventsMiniShop
import com.drabenex.preguntados.attempts.infrastructure.di.DI

class RenewAttemptsViewModelFactory(
    private val context: Context,
    private val referral: String,
    private val fragmentId: Int
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * The ad loader is looked up by fragmentId and may be null. The mini shop wraps the same
     * attemptsEvents instance that the view model observes. A RenewAttemptsViewModel is returned
     * as T whatever modelClass is passed.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        with(DI.getModule(context, referral).fullDependenciesOrThrow()) {

            RenewAttemptsViewModel(
                attemptsService = attemptsService,
                adLoader = DI.inMemoryAdLoaderRepository.find(fragmentId),
                renewAttempts = renewAttempts,
                economyService = attemptsEconomyService,
                analytics = attemptsAnalytics,
                remainingVideoRewardsService = remainingVideoRewardsService,
                miniShop = AttemptsEventsMiniShop(attemptsEvents),
                attemptsEvents = attemptsEvents
            ).let { return it as T }
        }
    }
}
