/*
 * Loads the current mission once the view is ready, turns its tasks into view models, shows them,
 * starts a countdown to the mission's expiration and moves the carousel to the task to present.
 * MissionEvents keeps the last mission id and last task index between visits. Those stored values
 * decide whether the carousel animates from the last task back to the first, animates from the
 * previous task to the in-progress one, or jumps straight there. Callbacks from the async load and
 * the timer reach the view only through runIfViewActive. The load subscription is disposed when
 * the view is destroyed, and the timer is cancelled on pause.
 */
package com.drabenex.preguntados.missions.v4.presentation.carousel.presenter

import com.drabenex.preguntados.missions.v4.core.action.GetCurrentMission
import com.drabenex.preguntados.missions.v4.core.domain.mission.Mission
import com.drabenex.preguntados.missions.v4.core.domain.task.Task
import com.drabenex.preguntados.missions.v4.core.service.MissionEvents
import com.drabenex.preguntados.missions.v4.presentation.carousel.MissionCarouselContract
import com.drabenex.preguntados.missions.v4.presentation.carousel.TaskViewModel
import com.drabenex.preguntados.utils.RXUtils
import com.drabenex.preguntados.utils.countdown.CountDown
import com.drabenex.preguntados.utils.countdown.GenericCountDownTimer
import com.drabenex.preguntados.utils.exception.ExceptionLogger

import com.annimon.stream.Optional

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import org.joda.time.DateTime

/**
 * viewModelFactory receives each task with its index and the total task count; currentTimeProvider
 * is injected so that remaining time can be computed against any clock.
 */
class MissionCarouselPresenter(
    private val view: MissionCarouselContract.View,
    private val getCurrentMission: GetCurrentMission,
    private val missionEvents: MissionEvents,
    private val viewModelFactory: (Task, Int, Int) -> TaskViewModel,
    private val exceptionLogger: ExceptionLogger,
    private val currentTimeProvider: () -> DateTime,
    private val countdownTimer: GenericCountDownTimer = CountDown()
) : MissionCarouselContract.Presenter, GenericCountDownTimer.Listener {

    /**
     * Disposed only in onViewDestroyed; after that, RxJava's CompositeDisposable disposes any
     * disposable added later straight away.
     */
    private val subscriptionsToBeDisposedOnViewDestroy = CompositeDisposable()

    override fun onButtonCloseClicked() {
        view.close()
    }

    override fun onViewDestroyed() {
        subscriptionsToBeDisposedOnViewDestroy.dispose()
    }

    override fun onViewPaused() {
        // Stops the ticks while paused; the countdown starts again only when a mission is loaded
        // and shown.
        countdownTimer.cancel()
    }

    override fun onViewReady() {
        val disposable = getCurrentMission.execute()
            .compose(RXUtils.applySingleSchedulers())
            .subscribe(
                { onMissionLoaded(it) },
                { onFindMissionError(it) }
            )
        addSubscriptionToDispose(disposable)
    }

    private fun onMissionLoaded(mission: Optional<Mission>) {
        // Error when no mission is present, otherwise the mission is shown
        mission.executeIfAbsent { onMissionError() }
        mission.ifPresent { showMission(mission.get()) }
    }

    private fun onMissionError() {
        // An absent mission leaves nothing to show, so the error is shown and the screen is
        // closed.
        runIfViewActive {
            view.showUnknownError()
            view.close()
        }
    }

    /**
     * Unlike an absent mission, a failed load is logged and the screen stays open.
     */
    private fun onFindMissionError(error: Throwable) {
        exceptionLogger.log(error)
        runIfViewActive { view.showUnknownError() }
    }

    private fun showMission(mission: Mission) {
        runIfViewActive {
            val taskViewModels = mission.tasks.toTaskViewModels()

            view.showTasks(taskViewModels)
            startCountDown(mission.getRemainingMillis())

            navigateToMissionTask(mission)
        }
    }

    /**
     * For example, an expiration at 1,000,000 ms and a current time of 940,000 ms give 60,000 ms;
     * the result is negative once the mission has expired.
     */
    private fun Mission.getRemainingMillis() = getExpirationMillis() - currentTimeMillis()

    /**
     * Requires a non-null expirationDate, or the !! throws.
     */
    private fun Mission.getExpirationMillis() = expirationDate!!.millis

    private fun currentTimeMillis(): Long = currentTimeProvider().millis

    private fun List<Task>.toTaskViewModels(): List<TaskViewModel> {
        // With three tasks, the factory is called with (t0, 0, 3), (t1, 1, 3) and (t2, 2, 3).
        return mapIndexed { index, task ->
            viewModelFactory(task, index, size)
        }
    }

    private fun startCountDown(remainingMillis: Long) {
        // Shows the starting value at once, so the clock has a value before the first 500 ms tick.
        updateRemainingTime(remainingMillis)
        countdownTimer.startTimer(remainingMillis, 500L, this)
    }

    private fun updateRemainingTime(remainingMillis: Long) {
        // Integer division truncates, so 59,999 ms is shown as 59 seconds.
        view.showRemainingTime(remainingMillis / 1000)
    }

    private fun navigateToMissionTask(mission: Mission) {
        val isNew = isNewMission(mission)

        // For a new mission, the id is stored and the index is reset. goToTask(0, size - 1) makes
        // the fragment jump to the last task and then scroll back to the first; with four tasks,
        // it jumps to 3 and scrolls to 0.
        if (isNew) {
            missionEvents.saveLastMissionId(mission.id)
            missionEvents.saveLastTaskIndex(0)
            runIfViewActive { view.goToTask(0, mission.tasks.size - 1) }
        } else {
            // The in-progress task is unchanged since the last visit, or it is the first task, so
            // the carousel jumps directly and the stored index stays as it is.
            if (isLastTaskInProgress(mission)) {
                val activeTaskPosition = mission.firstInProgressTaskIndex ?: 0
                runIfViewActive { view.goToTask(activeTaskPosition) }
            } else {
                // The in-progress task has moved on, so the new index is saved and the carousel
                // animates from the task before it. For example, a stored index of 1 and a new one
                // of 2 give a jump to 1 and a scroll to 2.
                val newTaskPosition = mission.firstInProgressTaskIndex ?: 0
                missionEvents.saveLastTaskIndex(newTaskPosition)
                runIfViewActive {
                    view.goToTask(
                        newTaskPosition,
                        newTaskPosition - 1
                    )
                }
            }
        }
    }

    private fun isLastTaskInProgress(mission: Mission): Boolean {
        // A null firstInProgressTaskIndex matches neither the stored index nor 0, so it yields
        // false.
        return mission.firstInProgressTaskIndex == missionEvents.getLastTaskIndex() ||
            mission.firstInProgressTaskIndex == 0
    }

    /**
     * Any stored id that differs from this mission's id counts as a new mission.
     */
    private fun isNewMission(mission: Mission) = !missionEvents.getLastMissionId().equals(mission.id)

    private fun addSubscriptionToDispose(disposable: Disposable) {
        subscriptionsToBeDisposedOnViewDestroy.add(disposable)
    }

    private fun runIfViewActive(action: () -> Unit) {
        if (view.isActive()) {
            action()
        }
    }

    /**
     * When the mission's time runs out, the view is asked to refresh so that a fresh mission state
     * can be loaded.
     */
    override fun onTimerFinished() {
        runIfViewActive { view.refreshView() }
    }

    override fun onTimerTick(remainingMilliseconds: Long) {
        runIfViewActive { updateRemainingTime(remainingMilliseconds) }
    }
}
