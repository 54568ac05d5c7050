/*
 * Drives the missions v1 widget: each call asks the mission client, observes on the UI scheduler,
 * then shows the mission, fetches it again or reports an error, each only while the view is
 * attached. Start and collect clicks send the id of the last shown mission.
 */
package com.drabenex.preguntados.singlemode.missions.v1.presentation

import com.drabenex.preguntados.singlemode.missions.v1.core.domain.MissionState
import com.drabenex.preguntados.singlemode.missions.v1.infrastructure.services.client.MissionRetrofitClient
import com.drabenex.preguntados.singlemode.missions.v1.infrastructure.services.client.SingleModeMissionDto
import io.reactivex.Scheduler

/**
 * Single mode's mission (missions v1), written from its widget: shows the player's mission, starts
 * it, collects its reward and reloads it when it expires. No mission hides the widget.
 */
class MissionPresenter(
    private val view: MissionView,
    private val client: MissionRetrofitClient,
    private val userId: () -> Long,
    private val uiScheduler: Scheduler
) {
    /**
     * Updated by show; holds 0 until a mission has been shown.
     */
    private var missionId = 0

    fun start() {
        // Completing without a mission hides the widget if it is attached.
        client.find(userId()).observeOn(uiScheduler).subscribe(::show, { onError() }, { if (view.isViewAttached) view.hide() })
    }

    fun onStartClicked() {
        client.start(missionId, userId()).observeOn(uiScheduler).subscribe(::show) { onError() }
    }

    fun onCollectClicked() {
        // On completion the mission is fetched again through start.
        client.collect(userId(), missionId).observeOn(uiScheduler).subscribe(::start) { onError() }
    }

    fun onExpired() = start()

    private fun show(mission: SingleModeMissionDto) {
        if (!view.isViewAttached) return
        missionId = mission.id
        // valueOf throws on any state name other than NEW, IN_PROGRESS and PENDING_COLLECT.
        when (MissionState.valueOf(mission.state)) {
            MissionState.NEW -> view.showNewMission(mission.reward)
            MissionState.IN_PROGRESS -> view.showInProgress(mission.reward, mission.questionsAnswered, mission.questionsNeeded, mission.remainingSeconds)
            MissionState.PENDING_COLLECT -> view.showPendingCollect(mission.reward, mission.questionsNeeded)
        }
    }

    private fun onError() {
        if (view.isViewAttached) view.showUnknownError()
    }
}
