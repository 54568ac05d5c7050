package com.drabenex.amazon_ivs.stage

import android.util.Log
import com.amazonaws.ivs.broadcast.LocalStageStream
import com.amazonaws.ivs.broadcast.Stage
import com.drabenex.amazon_ivs.error.tracker.ErrorTracker
import com.drabenex.amazon_ivs.stream.LocalStreamController
import com.drabenex.amazon_ivs.stream.LocalStreamException
import com.drabenex.amazon_ivs.stream.MediaDeviceController

/**
 * Holds the stage state: local/remote participants, connection state,
 * and audio/video mute state. Delegates media stream operations to [LocalStreamController]
 * and camera management to [MediaDeviceController]. Participant changes are reported
 * through [StageObserverBroker].
 */
class StageState(
    private val observerBroker: StageObserverBroker,
    private var isHost: Boolean,
    private val mediaDeviceController: MediaDeviceController,
    errorTracker: ErrorTracker
) {

    companion object {
        private const val TAG = "EAIVS:StageState"
    }

    private val localParticipant = Participant(true)
    private val remoteParticipants = mutableListOf<Participant>()
    /**
     * Local preview starts enabled only for the host.
     */
    private var localPreviewEnabled: Boolean = isHost
    private val localStreamController = LocalStreamController(mediaDeviceController, errorTracker)

    /**
     * The initializer sets the field directly, so the initial DISCONNECTED value is never
     * broadcast. Every later assignment notifies, even when the value is unchanged.
     */
    var connectionState: ConnectionState = ConnectionState(Stage.ConnectionState.DISCONNECTED)
        set(value) {
            field = value
            observerBroker.notifyConnectionStateChanged(value)
        }

    val audioMutedState: Boolean
        get() = localStreamController.isAudioMuted

    val videoMutedState: Boolean
        get() = localStreamController.isVideoMuted

    fun notifyStreamEventForLocalParticipant(eventType: StageEventType) {
        observerBroker.notifyStageEvent(eventType, localParticipant)
    }

    /**
     * The modifier runs before the notification, so observers see the updated participant.
     */
    fun notifyStreamEventForLocalParticipant(
        eventType: StageEventType,
        modifier: (Participant) -> Unit
    ) {
        modifier(localParticipant)
        observerBroker.notifyStageEvent(eventType, localParticipant)
    }

    fun findRemoteParticipant(participantId: String) =
        remoteParticipants.find { it.participantId == participantId }

    /**
     * There is no duplicate check. Adding the same participantId twice leaves two entries, and
     * lookups return the first one.
     */
    fun addRemoteParticipant(participant: Participant) {
        remoteParticipants.add(participant)
        observerBroker.notifyStageEvent(StageEventType.PARTICIPANT_JOINED, participant)
    }

    fun notifyLocalStreamsRemoved() {
        // STREAMS_REMOVED is sent only if the controller still holds streams. Only the
        // participant's stream list is cleared; the controller's streams are left in place.
        if (localStreamController.allStreams.isNotEmpty()) {
            notifyStreamEventForLocalParticipant(StageEventType.STREAMS_REMOVED) {
                it.streams.clear()
            }
        }
    }

    /**
     * Finds a participant by their userId.
     * Returns the participant if found, null otherwise.
     * Searches both local and remote participants.
     */
    fun findParticipant(userId: String): Participant? {
        // Check local participant
        if (localParticipant.hasUserId(userId)) {
            return localParticipant
        }

        // Check remote participants
        return remoteParticipants.find { it.hasUserId(userId) }
    }

    fun notifyStreamEvent(
        participantId: String,
        eventType: StageEventType,
        modifier: (Participant) -> Unit
    ) {
        // For an unknown participantId the modifier never runs and no event is sent.
        findRemoteParticipant(participantId)?.let { participant ->
            modifier(participant)
            observerBroker.notifyStageEvent(eventType, participant)
        }
    }

    /**
     * Step 1 must come before step 2, because it checks the controller's streams to decide whether
     * to notify.
     */
    fun release() {
        // 1. Notify observers and clear state
        notifyLocalStreamsRemoved()

        // 2. Release stream controller
        localStreamController.release()

        // 3. Release camera/media device resources
        mediaDeviceController.release()

        // 4. Clear local state
        localPreviewEnabled = false

        Log.d(TAG, "StageState resources released")
    }

    /**
     * Returns null and sends no event when no remote participant has this id.
     */
    fun removeRemoteParticipant(participantId: String): Participant? {
        val index = remoteParticipants.indexOfFirst { it.participantId == participantId }
        val removedParticipant = if (index != -1) {
            remoteParticipants.removeAt(index).also {
                observerBroker.notifyStageEvent(StageEventType.PARTICIPANT_LEFT, it)
            }
        } else {
            null
        }
        return removedParticipant
    }

    /**
     * Publishing requires all three conditions: the local participant is the host, the id is the
     * local participant's id, and at least one local stream exists.
     */
    fun shouldPublishFromParticipant(participantId: String): Boolean =
        this.isHost &&
                localParticipant.participantId == participantId &&
                localStreamController.hasAtLeastOneStream()

    /**
     * Does not check hasAtLeastOneStream, so the result can be empty even for the host.
     */
    fun stageStreamsToPublishForParticipant(participantId: String): List<LocalStageStream> =
        if (localParticipant.participantId == participantId && this.isHost)
            localStreamController.allStreams
                .also { Log.d(TAG, "Strategy refresh: publishing ${it.size} streams") }
        else
            emptyList()

    /**
     * Switches the camera between front and back.
     * Delegates to LocalStreamController.
     */
    @Throws(LocalStreamException::class)
    fun switchCamera() {
        localStreamController.switchCamera()
    }

    /**
     * Toggles the audio mute state.
     * Delegates to LocalStreamController.
     */
    @Throws(LocalStreamException::class)
    fun toggleAudio(): Boolean = localStreamController.toggleAudio()

    /**
     * Toggles the video mute state.
     * Delegates to LocalStreamController.
     */
    @Throws(LocalStreamException::class)
    fun toggleVideo(): Boolean = localStreamController.toggleVideo()

    /**
     * Gets the current camera position.
     * Delegates to MediaDeviceController.
     */
    val cameraPosition: String get() = mediaDeviceController.currentCameraPosition
}
