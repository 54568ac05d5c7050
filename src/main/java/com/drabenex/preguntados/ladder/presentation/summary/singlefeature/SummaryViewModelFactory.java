/*
 * Builds SummaryViewModel instances for ViewModelProvider, giving each one the four collaborators
 * passed to the factory's constructor. create ignores the requested class and always returns a new
 * SummaryViewModel cast to T, so the factory fits only requests for that class.
 */
package com.drabenex.preguntados.ladder.presentation.summary.singlefeature;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.ladder.core.action.GetSummary;
import com.drabenex.preguntados.ladder.core.service.MilestoneCollectedNotifier;
import com.drabenex.preguntados.ladder.presentation.countdown.CountdownTimer;
import com.drabenex.preguntados.ladder.presentation.notification.ElreRioNotificationService;

public final class SummaryViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * Kept only to pass into each new SummaryViewModel; every view model this factory creates
     * shares these same instances.
     */
    private final GetSummary getSummary;
    private final CountdownTimer countdownTimer;
    private final ElreRioNotificationService elreRioNotificationService;
    private final MilestoneCollectedNotifier milestoneCollectedNotifier;

    public SummaryViewModelFactory(GetSummary getSummary,
                                   CountdownTimer countdownTimer,
                                   ElreRioNotificationService elreRioNotificationService,
                                   MilestoneCollectedNotifier milestoneCollectedNotifier) {
        this.getSummary = getSummary;
        this.countdownTimer = countdownTimer;
        this.elreRioNotificationService = elreRioNotificationService;
        this.milestoneCollectedNotifier = milestoneCollectedNotifier;
    }

    @Override
    public <T extends ViewModel> T create(final Class<T> modelClass) {
        return (T) new SummaryViewModel(getSummary, countdownTimer, elreRioNotificationService, milestoneCollectedNotifier);
    }
}
