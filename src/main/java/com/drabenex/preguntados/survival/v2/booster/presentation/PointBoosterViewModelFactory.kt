/*
 * Builds the booster popup's view model from a context and a session configuration, getting both
 * booster actions and the analytics from factory objects.
 */
package com.drabenex.preguntados.survival.v2.booster.presentation

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.survival.v2.booster.infrastructure.Factory
import com.drabenex.preguntados.survival.v2.infrastructure.SessionConfiguration

internal class PointBoosterViewModelFactory(
    private val context: Context,
    private val sessionConfiguration: SessionConfiguration
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * The analytics factory is written with its full package because its simple name, Factory,
     * clashes with the imported booster Factory.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PointBoosterViewModel(
            findAvailableBooster = Factory.createFindAvailableBooster(context, sessionConfiguration),
            claimBooster = Factory.createClaimBooster(context, sessionConfiguration),
            analytics = com.drabenex.preguntados.survival.v2.infrastructure.Factory.createAnalytics(context)
        ) as T
    }
}
