/*
 * Builds the features view model from the four dependencies it is given, for use with a
 * ViewModelProvider.
 */
package com.drabenex.preguntados.treasuremine.presentation.features

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.treasuremine.core.action.GetSupportedFeatures
import com.drabenex.preguntados.treasuremine.core.analytics.TreasureMineAnalytics
import com.drabenex.preguntados.treasuremine.presentation.countdown.CountdownTimer

class SupportedFeaturesViewModelFactory internal constructor(
    private val featureConfigurationProvider: FeatureConfigurationProvider,
    private val getSupportedFeatures: GetSupportedFeatures,
    private val countdownTimer: CountdownTimer,
    private val analyticsTracker: TreasureMineAnalytics
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is not consulted; a new SupportedFeaturesViewModel is created on every call and
     * cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        SupportedFeaturesViewModel(
            featureConfigurationProvider,
            getSupportedFeatures,
            countdownTimer,
            analyticsTracker
        ) as T
}
