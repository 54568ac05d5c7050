/*
 * Implements StageManagerFactory by delegating to StageManager.forHost and
 * StageManager.forParticipant. The observer broker, token and stage builder pass through
 * unchanged, and the ErrorTracker held here is added to each call. The MediaDeviceController
 * builder runs once for each manager created, at creation time, rather than being passed on.
 */
package com.drabenex.amazon_ivs.stage

import com.amazonaws.ivs.broadcast.Stage
import com.drabenex.amazon_ivs.error.tracker.ErrorTracker
import com.drabenex.amazon_ivs.stream.MediaDeviceController

/**
 * This one errorTracker is shared by every StageManager the factory creates.
 */
class DefaultStageManagerFactory(private val errorTracker: ErrorTracker) : StageManagerFactory {

    override fun createForHost(
        observerBroker: StageObserverBroker,
        token: String,
        stageBuilder: (String, Stage.Strategy) -> Stage,
        mediaDeviceControllerBuilder: () -> MediaDeviceController
    ): StageManager {
        return StageManager.forHost(
            observerBroker = observerBroker,
            token = token,
            stageBuilder = stageBuilder,
            mediaDeviceController = mediaDeviceControllerBuilder(),
            errorTracker = errorTracker
        )
    }

    override fun forParticipant(
        observerBroker: StageObserverBroker,
        token: String,
        stageBuilder: (String, Stage.Strategy) -> Stage,
        mediaDeviceControllerBuilder: () -> MediaDeviceController
    ): StageManager {
        return StageManager.forParticipant(
            observerBroker = observerBroker,
            token = token,
            stageBuilder = stageBuilder,
            mediaDeviceController = mediaDeviceControllerBuilder(),
            errorTracker = errorTracker
        )
    }
}
