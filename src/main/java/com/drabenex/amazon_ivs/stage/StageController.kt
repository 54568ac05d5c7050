/*
 * Owns at most one StageManager at a time and forwards media and participant calls to it, throwing
 * NotJoinedToAStageException when none is held. joinStage initializes audio once and releases any
 * previous manager. It then builds a host or participant manager through the factory and keeps it
 * only if its join succeeds, registering it with the lifecycle. Observers are added to and removed
 * from one broker that outlives each manager, so registrations survive rejoining.
 */
package com.drabenex.amazon_ivs.stage

import android.util.Log
import androidx.lifecycle.Lifecycle
import com.amazonaws.ivs.broadcast.Stage
import com.drabenex.amazon_ivs.observer.ErrorObserver
import com.drabenex.amazon_ivs.stream.LocalStreamException
import com.drabenex.amazon_ivs.stream.MediaDeviceController

class StageController(
    private val stageBuilder: (token: String, strategy: Stage.Strategy) -> Stage,
    private val mediaDeviceControllerBuilder: () -> MediaDeviceController,
    private val audioInitializer: () -> Unit,
    private val stageManagerFactory: StageManagerFactory,
    private val stageObserverBroker: StageObserverBroker = StageObserverBroker(),
    private val lifecycle: Lifecycle,
) {
    companion object {
        private const val TAG = "EAIVS:StageController"
    }

    /**
     * Makes audioInitializer run at most once per controller, even across repeated joins.
     */
    private var audioInitialized = false
    /**
     * Set only after a successful join and cleared on release; null means not joined, which the
     * getters and toggles turn into NotJoinedToAStageException.
     */
    private var stageManager: StageManager? = null

    /**
     * Picks the factory method by isHost; both paths receive this controller's broker and
     * builders, so every manager shares the same broker.
     */
    fun createStageManager(
        isHost: Boolean,
        token: String,
    ): StageManager =
        if (isHost) {
            stageManagerFactory.createForHost(
                stageObserverBroker = stageObserverBroker,
                token = token,
                stageBuilder = stageBuilder,
                mediaDeviceControllerBuilder = mediaDeviceControllerBuilder,
            )
        } else {
            stageManagerFactory.forParticipant(
                stageObserverBroker = stageObserverBroker,
                token = token,
                stageBuilder = stageBuilder,
                mediaDeviceControllerBuilder = mediaDeviceControllerBuilder,
            )
        }

    fun addConnectionStateObserver(observer: (ConnectionState) -> Unit) {
        stageObserverBroker.addConnectionStateObserver(observer)
    }

    fun addErrorObserver(observer: ErrorObserver) {
        stageObserverBroker.addErrorObserver(observer)
    }

    fun addEventsObserver(observer: (StageEventType, Participant) -> Unit) {
        stageObserverBroker.addEventsObserver(observer)
    }

    fun initializeAudio() {
        if (!audioInitialized) {
            Log.i(TAG, "Audio initialized")

            audioInitializer()
            audioInitialized = true
        }
    }

    /**
     * Leaves the stage (StageManager.leaveStage also releases it) and detaches it from the
     * lifecycle so later onStart and onStop calls cannot reconnect it; nulling the field makes a
     * repeated call a no-op.
     */
    fun releaseStageManager() {
        stageManager?.let {
            it.leaveStage()
            lifecycle.removeObserver(it)
        }
        stageManager = null
    }

    fun close() {
        leaveStage()
    }

    /**
     * Returns null instead of throwing when no stage is held, unlike the state getters below.
     */
    fun findParticipant(userId: String): Participant? {
        val manager = stageManager
        if (manager == null) {
            Log.i(TAG, "Retrieving a participant preview when no stage is active")
            return null
        }
        return manager.findParticipant(userId)
    }

    @Throws(NotJoinedToAStageException::class)
    fun getAudioMutedState(): Boolean = stageManager?.audioMutedState ?: throw NotJoinedToAStageException()

    @Throws(NotJoinedToAStageException::class)
    fun getCameraPosition(): String = stageManager?.cameraPosition ?: throw NotJoinedToAStageException()

    @Throws(NotJoinedToAStageException::class)
    fun getVideoMutedState(): Boolean = stageManager?.videoMutedState ?: throw NotJoinedToAStageException()

    fun joinStage(
        token: String,
        isHost: Boolean,
    ) {
        // The old manager is released before the new one is created, so the old stage has left
        // before the new stage joins.
        initializeAudio()
        releaseStageManager()

        val manager = createStageManager(isHost, token)

        // If join throws, the new manager is released and not kept; stageManager stays null
        // because the old one was already released, and the exception reaches the caller.
        try {
            manager.joinStage()
            stageManager = manager
            // Registered only after a successful join, so foreground and background changes act
            // only on a joined manager.
            lifecycle.addObserver(manager)
        } catch (e: Exception) {
            manager.release()
            throw e
        }

        Log.d(TAG, "Stage joined as ${if (isHost) "host" else "participant"}")
    }

    fun leaveStage() {
        releaseStageManager()
        Log.d(TAG, "Stage left")
    }

    fun removeConnectionStateObserver(observer: (ConnectionState) -> Unit) {
        stageObserverBroker.removeConnectionStateObserver(observer)
    }

    fun removeErrorObserver(observer: ErrorObserver) {
        stageObserverBroker.removeErrorObserver(observer)
    }

    fun removeEventsObserver(observer: (StageEventType, Participant) -> Unit) {
        stageObserverBroker.removeEventsObserver(observer)
    }

    @Throws(NotJoinedToAStageException::class, LocalStreamException::class)
    fun switchCamera() {
        // switchCamera returns Unit, so the elvis throws only when stageManager is null.
        stageManager?.switchCamera() ?: throw NotJoinedToAStageException()
    }

    @Throws(NotJoinedToAStageException::class, LocalStreamException::class)
    fun toggleAudio(): Boolean = stageManager?.toggleAudio() ?: throw NotJoinedToAStageException()

    @Throws(NotJoinedToAStageException::class, LocalStreamException::class)
    fun toggleVideo(): Boolean = stageManager?.toggleVideo() ?: throw NotJoinedToAStageException()
}
