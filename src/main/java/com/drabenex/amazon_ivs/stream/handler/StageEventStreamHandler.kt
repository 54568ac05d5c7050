/*
 * Forwards stage participant events to a Flutter event channel as plain maps. onListen registers
 * an observer with the stage controller that logs each event, builds its payload with
 * buildEventMap and sends it to the sink; onCancel unregisters that observer and forgets it. The
 * helper methods turn SDK enums and stream lists into lowercase strings and nested maps that the
 * channel codec can carry.
 */
package com.drabenex.amazon_ivs.stream.handler

import android.util.Log
import com.amazonaws.ivs.broadcast.Stage
import com.amazonaws.ivs.broadcast.StageStream
import com.drabenex.amazon_ivs.stage.Participant
import com.drabenex.amazon_ivs.stage.StageController
import com.drabenex.amazon_ivs.stage.StageEventType
import io.flutter.plugin.common.EventChannel

class StageEventStreamHandler(
    private val stageController: StageController,
) : EventChannel.StreamHandler {

    /**
     * Kept so onCancel can remove exactly the lambda that onListen registered.
     */
    private var stageEventObserver: ((StageEventType, Participant) -> Unit)? = null

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        Log.d(TAG, "Stage event stream started listening, arguments: $arguments")
        val observer: (StageEventType, Participant) -> Unit = { eventType, participant ->
            Log.d(
                TAG,
                "Stage event: $eventType, participant: ${participant.userId}, isLocal: ${participant.isLocal}, arguments: $arguments",
            )

            val payload = buildEventMap(eventType, participant)

            events?.success(payload)
        }
        stageEventObserver = observer
        stageController.addEventsObserver(observer)
    }

    override fun onCancel(arguments: Any?) {
        Log.d(TAG, "Stage event stream cancelled, arguments: $arguments")
        stageEventObserver?.let { stageController.removeEventsObserver(it) }
        stageEventObserver = null
    }

    /**
     * Build the event map payload sent to Flutter.
     *
     * Includes the event type, participant metadata, and serialized streams.
     */
    fun buildEventMap(type: StageEventType, participant: Participant): Map<String, Any?> =
        mapOf(
            "eventType" to type.name.lowercase(),
            "participantId" to participant.participantId,
            "userId" to participant.userId,
            "userInfo" to participant.userInfo,
            "isLocal" to participant.isLocal,
            "timestamp" to System.currentTimeMillis(),
            "streams" to mapStreams(participant.streams),
            "publishState" to describePublishState(participant.publishState),
        )

    /**
     * One map per stream in the participant's order, carrying only type and mute flag; an empty
     * list yields an empty list.
     */
    fun mapStreams(streams: List<StageStream>): List<Map<String, Any?>> =
        streams.map { stream ->
            mapOf(
                "type" to describeStreamType(stream.streamType),
                "isMuted" to stream.muted,
            )
        }

    /**
     * Any publish state without its own branch is sent as "unknown".
     */
    fun describePublishState(state: Stage.PublishState): String = when (state) {
        Stage.PublishState.NOT_PUBLISHED -> "not_published"
        Stage.PublishState.ATTEMPTING_PUBLISH -> "attempting_publish"
        Stage.PublishState.PUBLISHED -> "published"
        else -> "unknown"
    }

    /**
     * No else branch, so this compiles only while AUDIO and VIDEO are the only Type entries.
     */
    fun describeStreamType(type: StageStream.Type): String = when (type) {
        StageStream.Type.AUDIO -> "audio"
        StageStream.Type.VIDEO -> "video"
    }

    companion object {
        private const val TAG = "EAIVS:StageEventStreamHandler"
    }
}
