/*
 * Abstracts how a StageManager is built for a host or a participant, so StageController can be
 * given any implementation. Both methods take the same broker, token, stage builder and
 * MediaDeviceController builder, and return a manager.
 */
package com.drabenex.amazon_ivs.stage

import com.amazonaws.ivs.broadcast.Stage
import com.drabenex.amazon_ivs.stream.MediaDeviceController

interface StageManagerFactory {
    @Suppress("LongParameterList")
    fun createForHost(
        stageObserverBroker: StageObserverBroker,
        token: String,
        stageBuilder: (token: String, strategy: Stage.Strategy) -> Stage,
        mediaDeviceControllerBuilder: () -> MediaDeviceController,
    ): StageManager

    @Suppress("LongParameterList")
    fun forParticipant(
        stageObserverBroker: StageObserverBroker,
        token: String,
        stageBuilder: (token: String, strategy: Stage.Strategy) -> Stage,
        mediaDeviceControllerBuilder: () -> MediaDeviceController,
    ): StageManager
}
