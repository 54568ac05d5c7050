/*
 * Turns IVS stage renderer callbacks into updates on a shared StageState, splitting each
 * participant event by whether it concerns the local participant or a remote one. Local events go
 * through notifyStreamEventForLocalParticipant, while remote ones go through notifyStreamEvent
 * keyed by participantId, each with a lambda that changes the participant record. Remote joins and
 * leaves add or remove whole entries instead. Exceptions from connection changes and onError go to
 * the ErrorTracker unless their code is listed as ignorable, and every callback logs before
 * acting.
 */
package com.drabenex.amazon_ivs.stage

import android.util.Log
import com.amazonaws.ivs.broadcast.BroadcastException
import com.amazonaws.ivs.broadcast.ParticipantInfo
import com.amazonaws.ivs.broadcast.Stage
import com.amazonaws.ivs.broadcast.StageRenderer
import com.amazonaws.ivs.broadcast.StageStream
import com.drabenex.amazon_ivs.error.IgnorableErrorCodes
import com.drabenex.amazon_ivs.error.tracker.ErrorTracker

/**
 * The renderer keeps no state of its own; all effects land in stageState and errorTracker.
 */
class CustomStageRenderer(private val stageState: StageState, private val errorTracker: ErrorTracker) :
    StageRenderer {

    companion object {
        private const val TAG: String = "EAIVS:StageRenderer"
    }

    override fun onConnectionStateChanged(
        stage: Stage,
        connectionState: Stage.ConnectionState,
        exception: BroadcastException?
    ) {
        Log.d(TAG, "Connection state changed: $connectionState")
        // The exception is converted into a BroadCastExceptionDetail only when present, so a state
        // change without an error carries a null exception.
        val connectionStateWrapper = ConnectionState(
            state = connectionState,
            stage = stage,
            exception = exception?.let { BroadCastExceptionDetail.fromBroadcastException(it) }
        )
        // Ignorable codes still reach the stored connection state; only the tracker report is
        // skipped.
        exception?.let {
            if (IgnorableErrorCodes.isIgnorable(it.code).not()) {
                errorTracker.notify(it)
            }
        }
        // Stored even when the exception was ignorable, so stageState.connectionState reflects
        // every transition.
        stageState.connectionState = connectionStateWrapper
    }

    override fun onError(exception: BroadcastException) {
        Log.e(TAG, "An error occurred during streaming", exception)
        // Uses the same ignorable-code filter as onConnectionStateChanged, and the error is logged
        // in either case.
        if (IgnorableErrorCodes.isIgnorable(exception.code).not()) {
            errorTracker.notify(exception)
        }
    }

    override fun onParticipantJoined(stage: Stage, participantInfo: ParticipantInfo) {
        Log.d(
            TAG,
            "Participant joined. ParticipantId: ${participantInfo.participantId} - userId: ${participantInfo.userId} - userInfo: ${participantInfo.userInfo}"
        )
        // The local participant gets no new entry; its existing record is filled with the ids and
        // user info reported by the SDK.
        if (participantInfo.isLocal) {
            stageState.notifyStreamEventForLocalParticipant(StageEventType.PARTICIPANT_JOINED) {
                it.participantId = participantInfo.participantId
                it.userId = participantInfo.userId
                it.userInfo = participantInfo.userInfo
            }
        } else {
            // Remote participants get a fresh record, which later events find by participantId.
            val participant = Participant(
                isLocal = false,
                participantId = participantInfo.participantId,
                userId = participantInfo.userId,
                userInfo = participantInfo.userInfo
            )
            stageState.addRemoteParticipant(participant)
        }
    }

    override fun onParticipantLeft(stage: Stage, participantInfo: ParticipantInfo) {
        Log.d(TAG, "Participant left: ${participantInfo.userId}")
        // Leaving clears the local record's identity but keeps the record, resetting userInfo to
        // an empty map rather than null.
        if (participantInfo.isLocal) {
            stageState.notifyStreamEventForLocalParticipant(StageEventType.PARTICIPANT_LEFT) {
                it.participantId = null
                it.userId = null
                it.userInfo = mapOf()
            }
        } else {
            // Remote records are removed by participantId rather than cleared in place as the
            // local one is.
            stageState.removeRemoteParticipant(participantInfo.participantId)
        }
    }

    override fun onParticipantPublishStateChanged(
        stage: Stage,
        participantInfo: ParticipantInfo,
        publishState: Stage.PublishState
    ) {
        Log.d(TAG, "Participant ${participantInfo.userId} publish state: $publishState")
        if (participantInfo.isLocal) {
            stageState.notifyStreamEventForLocalParticipant(StageEventType.PUBLISH_STATE_CHANGED) {
                it.publishState = publishState
            }
        } else {
            // Remote updates are routed by participantId to the matching record.
            stageState.notifyStreamEvent(participantInfo.participantId, StageEventType.PUBLISH_STATE_CHANGED) {
                it.publishState = publishState
            }
        }
    }

    override fun onParticipantSubscribeStateChanged(
        stage: Stage,
        participantInfo: ParticipantInfo,
        subscribeState: Stage.SubscribeState
    ) {
        Log.d(TAG, "Participant ${participantInfo.userId} subscribe state: $subscribeState")
        if (participantInfo.isLocal) {
            stageState.notifyStreamEventForLocalParticipant(StageEventType.SUBSCRIBE_STATE_CHANGED) {
                it.subscribeState = subscribeState
            }
        } else {
            stageState.notifyStreamEvent(participantInfo.participantId, StageEventType.SUBSCRIBE_STATE_CHANGED) {
                it.subscribeState = subscribeState
            }
        }
    }

    override fun onStreamsAdded(stage: Stage, participantInfo: ParticipantInfo, streams: MutableList<StageStream>) {
        Log.d(TAG, "Streams added for participant ${participantInfo.userId}: ${streams.size}")
        if (participantInfo.isLocal) {
            stageState.notifyStreamEventForLocalParticipant(StageEventType.STREAMS_ADDED) {
                it.streams.addAll(streams)
            }
        } else {
            stageState.notifyStreamEvent(participantInfo.participantId, StageEventType.STREAMS_ADDED) {
                it.streams.addAll(streams)
            }
        }
    }

    override fun onStreamsMutedChanged(
        stage: Stage,
        participantInfo: ParticipantInfo,
        streams: MutableList<StageStream>
    ) {
        Log.d(TAG, "Streams muted changed for participant ${participantInfo.userId}")
        if (participantInfo.isLocal) {
            stageState.notifyStreamEventForLocalParticipant(StageEventType.STREAMS_MUTED_CHANGED)
        } else {
            // The empty lambda leaves every field of the remote record unchanged, so only the
            // event type is signalled.
            stageState.notifyStreamEvent(participantInfo.participantId, StageEventType.STREAMS_MUTED_CHANGED) {}
        }
    }

    override fun onStreamsRemoved(stage: Stage, participantInfo: ParticipantInfo, streams: MutableList<StageStream>) {
        Log.d(TAG, "Streams removed for participant ${participantInfo.userId}: ${streams.size}")
        if (participantInfo.isLocal) {
            stageState.notifyStreamEventForLocalParticipant(StageEventType.STREAMS_REMOVED) {
                // Local streams are removed by equality with the given StageStream objects, unlike
                // the remote branch below.
                it.streams.removeAll(streams)
            }
        } else {
            stageState.notifyStreamEvent(participantInfo.participantId, StageEventType.STREAMS_REMOVED) { participant ->
                // Remote streams are matched by device URN
                val streamUrns = streams.map { stream -> stream.device.descriptor.urn }
                // If streams holds one stream with URN X, every stored stream of that participant
                // whose URN is X is removed, even when it is a different StageStream object.
                participant.streams.removeAll { stream -> streamUrns.contains(stream.device.descriptor.urn) }
            }
        }
    }
}
