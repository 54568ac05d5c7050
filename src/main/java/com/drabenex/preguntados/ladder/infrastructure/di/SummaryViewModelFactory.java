/*
 * Supplies SummaryViewModel instances to a ViewModelProvider, passing in the four collaborators it
 * receives at construction: the summary action, the countdown timer, the notification service and
 * the milestone-collected notifier. Each create call builds a new view model, but all of them
 * share these same collaborator instances.
 */
package com.drabenex.preguntados.ladder.infrastructure.di;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.ladder.core.action.GetSummary;
import com.drabenex.preguntados.ladder.core.service.MilestoneCollectedNotifier;
import com.drabenex.preguntados.ladder.presentation.countdown.CountdownTimer;
import com.drabenex.preguntados.ladder.presentation.notification.ElreRioNotificationService;
import com.drabenex.preguntados.ladder.presentation.viewmodel.SummaryViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class SummaryViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final GetSummary getSummary;

    private final CountdownTimer countdownTimer;

    private final ElreRioNotificationService elreRioNotificationService;

    private final MilestoneCollectedNotifier milestoneCollectedNotifier;

    public SummaryViewModelFactory(GetSummary getSummary,
                                   CountdownTimer countdownTimer,
                                   ElreRioNotificationService elreRioNotificationService,
                                   MilestoneCollectedNotifier milestoneCollectedNotifier) {
        // Every dependency is checked before any field is assigned, so a null argument fails with
        // an exception that names that parameter.
        Intrinsics.checkParameterIsNotNull(getSummary, "getSummary");
        Intrinsics.checkParameterIsNotNull(countdownTimer, "countdownTimer");
        Intrinsics.checkParameterIsNotNull(elreRioNotificationService, "elreRioNotificationService");
        Intrinsics.checkParameterIsNotNull(milestoneCollectedNotifier, "milestoneCollectedNotifier");

        this.getSummary = getSummary;
        this.countdownTimer = countdownTimer;
        this.elreRioNotificationService = elreRioNotificationService;
        this.milestoneCollectedNotifier = milestoneCollectedNotifier;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        // modelClass is used only for the null check. The arguments reach SummaryViewModel in the
        // same order as this factory's constructor takes them.
        return (T) new SummaryViewModel(
                getSummary, countdownTimer,
                elreRioNotificationService,
                milestoneCollectedNotifier);
    }
}
