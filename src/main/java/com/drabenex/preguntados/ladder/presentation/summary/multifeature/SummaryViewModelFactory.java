/*
 * Builds SummaryViewModel instances for a ViewModelProvider, holding the four dependencies the
 * view model needs and passing them unchanged to each instance it creates.
 */
package com.drabenex.preguntados.ladder.presentation.summary.multifeature;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.ladder.core.action.GetSummary;
import com.drabenex.preguntados.ladder.core.service.MilestoneCollectedNotifier;
import com.drabenex.preguntados.ladder.presentation.countdown.CountdownTimer;
import com.drabenex.preguntados.ladder.presentation.notification.AvailableFeatureChangedService;

public final class SummaryViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * The same objects go to every instance created, so all of them share one CountdownTimer and
     * one summary source.
     */
    private final GetSummary getSummary;
    private final CountdownTimer countdownTimer;
    private final AvailableFeatureChangedService notificationService;
    private final MilestoneCollectedNotifier milestoneCollectedNotifier;

    public SummaryViewModelFactory(GetSummary getSummary, CountdownTimer countdownTimer, AvailableFeatureChangedService notificationService,
                                   MilestoneCollectedNotifier milestoneCollectedNotifier) {
        this.getSummary = getSummary;
        this.countdownTimer = countdownTimer;
        this.notificationService = notificationService;
        this.milestoneCollectedNotifier = milestoneCollectedNotifier;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is not consulted: a SummaryViewModel is returned for any request, with an
        // unchecked cast to T.
        return (T) new SummaryViewModel(this.getSummary, this.countdownTimer, this.notificationService, this.milestoneCollectedNotifier);
    }
}
