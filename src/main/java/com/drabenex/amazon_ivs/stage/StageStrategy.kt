/*
 * Implements the SDK's Stage.Strategy by passing each participant id to StageState, which decides
 * whether to publish and which streams to use; every participant is subscribed with both audio and
 * video.
 */
package com.drabenex.amazon_ivs.stage

import com.amazonaws.ivs.broadcast.LocalStageStream
import com.amazonaws.ivs.broadcast.ParticipantInfo
import com.amazonaws.ivs.broadcast.Stage

internal class StageStrategy(
    private val stageState: StageState
) : Stage.Strategy {

    /**
     * True only for the local participant, only while hosting, and only when at least one local
     * stream exists.
     */
    override fun shouldPublishFromParticipant(stage: Stage, info: ParticipantInfo): Boolean =
        stageState.shouldPublishFromParticipant(info.participantId)

    override fun stageStreamsToPublishForParticipant(
        stage: Stage,
        info: ParticipantInfo
    ): List<LocalStageStream> =
        stageState.stageStreamsToPublishForParticipant(info.participantId)

    override fun shouldSubscribeToParticipant(stage: Stage, info: ParticipantInfo): Stage.SubscribeType =
        Stage.SubscribeType.AUDIO_VIDEO
}
