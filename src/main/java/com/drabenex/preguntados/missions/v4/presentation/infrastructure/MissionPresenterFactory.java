/*
 * Wires the two mission presenters to their collaborators. Each create method takes the view,
 * fetches the actions and the event store from MissionActions and a logger from
 * ExceptionLoggerFactory, and builds a new presenter per call. The carousel presenter also
 * receives a task-to-view-model function, a clock and a fresh CountDown. The factory holds no
 * state, so its single INSTANCE can be used from anywhere.
 */
package com.drabenex.preguntados.missions.v4.presentation.infrastructure;

import com.drabenex.preguntados.factory.ExceptionLoggerFactory;
import com.drabenex.preguntados.missions.v4.core.action.FindMission;
import com.drabenex.preguntados.missions.v4.core.action.GetCurrentMission;
import com.drabenex.preguntados.missions.v4.core.domain.task.Task;
import com.drabenex.preguntados.missions.v4.infraestructure.action.MissionActions;
import com.drabenex.preguntados.missions.v4.infraestructure.service.MissionSharedPreferencesEvents;
import com.drabenex.preguntados.missions.v4.presentation.MissionContract;
import com.drabenex.preguntados.missions.v4.presentation.carousel.MissionCarouselContract;
import com.drabenex.preguntados.missions.v4.presentation.carousel.TaskViewModel;
import com.drabenex.preguntados.missions.v4.presentation.carousel.presenter.MissionCarouselPresenter;
import com.drabenex.preguntados.missions.v4.presentation.presenter.MissionPresenter;
import com.drabenex.preguntados.utils.countdown.CountDown;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public final class MissionPresenterFactory {

    public static final MissionPresenterFactory INSTANCE = new MissionPresenterFactory();

    private MissionPresenterFactory() {
    }

    /**
     * Returns the shared DateTimeNowProvider, so each carousel presenter built here reads the real
     * current time.
     */
    private final Function0<DateTime> currentTimeProvider() {
        return DateTimeNowProvider.INSTANCE;
    }

    /**
     * Exposes TaskViewModelCreator as a (task, index, total) function, so the presenter builds
     * view models without receiving a context or assets itself.
     */
    private final Function3<Task, Integer, Integer, TaskViewModel> taskViewModelCreator() {
        return TaskViewModelCreator.INSTANCE;
    }

    public final MissionCarouselPresenter createMissionCarouselPresenter(MissionCarouselContract.View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        GetCurrentMission getCurrentMission = MissionActions.INSTANCE.provideGetCurrentMission();
        MissionSharedPreferencesEvents missionEvents = MissionActions.provideMissionSharedPreferencesEvents();
        Function3<Task, Integer, Integer, TaskViewModel> taskViewModelCreator = taskViewModelCreator();
        ExceptionLogger exceptionLogger = ExceptionLoggerFactory.provide();
        // A null logger fails here, with an exception naming the expression, before any presenter
        // is built.
        Intrinsics.checkExpressionValueIsNotNull(exceptionLogger, "ExceptionLoggerFactory.provide()");
        // A new CountDown is made per call, so no two carousel presenters share one CountDown
        // object.
        return new MissionCarouselPresenter(view, getCurrentMission, missionEvents, taskViewModelCreator, exceptionLogger, currentTimeProvider(), new CountDown());
    }

    /**
     * Unlike the carousel, this presenter uses FindMission instead of GetCurrentMission and takes
     * no clock, countdown or view-model creator.
     */
    public final MissionPresenter createMissionPresenter(MissionContract.View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        FindMission findMission = MissionActions.provideFindMission();
        MissionSharedPreferencesEvents missionEvents = MissionActions.provideMissionSharedPreferencesEvents();
        ExceptionLogger exceptionLogger = ExceptionLoggerFactory.provide();
        Intrinsics.checkExpressionValueIsNotNull(exceptionLogger, "ExceptionLoggerFactory.provide()");
        return new MissionPresenter(view, findMission, exceptionLogger, missionEvents);
    }
}
