/*
 * Builds SupportedFeaturesViewModel instances for ViewModelProvider from four dependencies that
 * are handed in once at construction. Each create call passes the same provider, use case, timer
 * and analytics objects into a new view model, so all view models made by one factory share them.
 */
package com.drabenex.preguntados.ladder.presentation.features;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.ladder.core.action.GetSupportedFeatures;
import com.drabenex.preguntados.ladder.core.analytics.LadderAnalytics;
import com.drabenex.preguntados.ladder.presentation.countdown.CountdownTimer;

public final class SupportedFeaturesViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final FeatureConfigurationProvider featureConfigurationProvider;
    private final GetSupportedFeatures getSupportedFeatures;
    private final CountdownTimer countdownTimer;
    private final LadderAnalytics analyticsTracker;

    public SupportedFeaturesViewModelFactory(FeatureConfigurationProvider featureConfigurationProvider,
                                             GetSupportedFeatures getSupportedFeatures,
                                             CountdownTimer countdownTimer,
                                             LadderAnalytics analyticsTracker) {
        this.featureConfigurationProvider = featureConfigurationProvider;
        this.getSupportedFeatures = getSupportedFeatures;
        this.countdownTimer = countdownTimer;
        this.analyticsTracker = analyticsTracker;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The requested class is ignored and a SupportedFeaturesViewModel is always returned
        // through an unchecked cast, so callers must ask for exactly that type or the cast fails
        // at their assignment.
        return (T) new SupportedFeaturesViewModel(featureConfigurationProvider,
                getSupportedFeatures, countdownTimer, analyticsTracker);
    }
}
