/*
 * Wraps one IVS Stage, built from a token and a strategy over a shared StageState, and keeps its
 * connection in line with a desired state. joinStage and leaveStage set that desired state
 * directly. The lifecycle onStart and onStop callbacks set it from the owner's state, and
 * connected or disconnected events from the broker run reconcileState, which joins or leaves only
 * when the broker's view differs. Media toggles change StageState and then call refreshStrategy.
 * After release, lifecycle callbacks are ignored.
 */
package com.drabenex.amazon_ivs.stage

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.amazonaws.ivs.broadcast.BroadcastException
import com.amazonaws.ivs.broadcast.Stage
import com.drabenex.amazon_ivs.error.tracker.ErrorTracker
import com.drabenex.amazon_ivs.stream.LocalStreamException
import com.drabenex.amazon_ivs.stream.MediaDeviceController

/**
 * Reached only through forHost and forParticipant, which differ only in the isHost flag.
 */
class StageManager private constructor(
    private val observerBroker: StageObserverBroker,
    isHost: Boolean,
    token: String,
    stageBuilder: (token: String, strategy: Stage.Strategy) -> Stage,
    mediaDeviceController: MediaDeviceController,
    errorTracker: ErrorTracker,
) : DefaultLifecycleObserver {
    companion object {
        private const val TAG = "EAIVS:StageManager"

        @Suppress("LongParameterList")
        fun forHost(
            observerBroker: StageObserverBroker,
            token: String,
            stageBuilder: (token: String, strategy: Stage.Strategy) -> Stage,
            mediaDeviceController: MediaDeviceController,
            errorTracker: ErrorTracker,
        ): StageManager =
            StageManager(
                observerBroker = observerBroker,
                isHost = true,
                token = token,
                stageBuilder = stageBuilder,
                mediaDeviceController = mediaDeviceController,
                errorTracker = errorTracker,
            )

        @Suppress("LongParameterList")
        fun forParticipant(
            observerBroker: StageObserverBroker,
            token: String,
            stageBuilder: (token: String, strategy: Stage.Strategy) -> Stage,
            mediaDeviceController: MediaDeviceController,
            errorTracker: ErrorTracker,
        ): StageManager =
            StageManager(
                observerBroker = observerBroker,
                isHost = false,
                token = token,
                stageBuilder = stageBuilder,
                mediaDeviceController = mediaDeviceController,
                errorTracker = errorTracker,
            )
    }

    /**
     * Renderer and strategy are given this same state object, so they share one StageState.
     */
    private val state = StageState(observerBroker, isHost, mediaDeviceController, errorTracker)
    private val renderer = CustomStageRenderer(state, errorTracker)
    private val strategy = StageStrategy(state)
    /**
     * Starts DISCONNECTED; reconcileState compares it with the broker's connection flag to decide
     * whether to join, leave or do nothing.
     */
    private var desiredState = DesiredConnectionState.DISCONNECTED
    /**
     * Must come after strategy, because the builder receives it and property initializers run in
     * declaration order.
     */
    private val stage: Stage = stageBuilder.invoke(token, strategy)
    /**
     * Set by release and checked in onStart and onStop so a released manager is never rejoined by
     * a lifecycle change.
     */
    private var released = false

    init {
        stage.addRenderer(renderer)
        // A bound reference; release removes it by passing the same bound reference again.
        observerBroker.addConnectionStateObserver(::onConnectionStateChange)

        Log.d(TAG, "StageManager initialized as ${if (isHost) "host" else "participant"}")
    }

    /**
     * Exact state match. In the onStart callback the owner's state is already STARTED, so this
     * check passes in the normal flow.
     */
    fun isStarted(owner: LifecycleOwner): Boolean = owner.lifecycle.currentState == Lifecycle.State.STARTED

    /**
     * Likewise, in the onStop callback the owner's state is already CREATED.
     */
    fun isCreated(owner: LifecycleOwner): Boolean = owner.lifecycle.currentState == Lifecycle.State.CREATED

    fun onConnectionStateChange(state: ConnectionState) {
        // Ignore events coming from other stage instances
        if (state.stage != stage) {
            Log.d(TAG, "Ignoring connection state from different stage instance")
            return
        }

        Log.d(TAG, "Connection state changed: ${state.state}, desiredState: $desiredState")
        // Only the two settled states trigger reconciliation; every other connection state is only
        // logged.
        if (state.state == Stage.ConnectionState.CONNECTED ||
            state.state == Stage.ConnectionState.DISCONNECTED
        ) {
            reconcileState()
        }
    }

    /**
     * Example: onStop sets DISCONNECTED while the broker reports an active connection, so this
     * leaves; if the broker already reports inactive, nothing is done.
     */
    fun reconcileState() {
        val isConnectionActive = observerBroker.isConnectionActive()
        Log.d(TAG, "reconcileState: desiredState=$desiredState, isConnectionActive=$isConnectionActive")

        when {
            desiredState == DesiredConnectionState.CONNECTED && !isConnectionActive -> {
                Log.i(TAG, "Reconciling: joining stage")
                // A join failure here is logged and swallowed, unlike joinStage, where it
                // propagates to the caller.
                try {
                    stage.join()
                } catch (e: BroadcastException) {
                    Log.w(TAG, "Failed to join stage during reconcile: ${e.message} (code: ${e.code})")
                }
            }
            desiredState == DesiredConnectionState.DISCONNECTED && isConnectionActive -> {
                Log.i(TAG, "Reconciling: leaving stage")
                stage.leave()
            }
            else -> Log.d(TAG, "State already reconciled")
        }
    }

    fun findParticipant(userId: String): Participant? = state.findParticipant(userId)

    val audioMutedState: Boolean
        get() = state.audioMutedState

    val cameraPosition: String
        get() = state.cameraPosition

    val videoMutedState: Boolean
        get() = state.videoMutedState

    fun joinStage() {
        desiredState = DesiredConnectionState.CONNECTED

        stage.join()
        Log.d(TAG, "Stage joined")
    }

    /**
     * Desired state is set before leaving, so a disconnect event during the leave finds nothing to
     * reconcile. The release afterwards makes this manager unusable.
     */
    fun leaveStage() {
        desiredState = DesiredConnectionState.DISCONNECTED

        stage.leave()
        release()
        Log.d(TAG, "Stage left and resources released")
    }

    /**
     * Unlike leaveStage, desiredState and released are untouched, so a later reconcileState with a
     * CONNECTED desire can rejoin.
     */
    fun leaveStageForBackground() {
        stage.leave()

        Log.d(TAG, "Stage left for background")
    }

    override fun onStart(owner: LifecycleOwner) {
        Log.d(TAG, "onStart: currentState=${owner.lifecycle.currentState}, desiredState=$desiredState, released=$released")
        if (released) {
            Log.d(TAG, "onStart: Stage already released, skipping reconnection")
            return
        }
        // On foreground, desire a connection, then join only if the broker reports no active
        // connection.
        if (isStarted(owner)) {
            desiredState = DesiredConnectionState.CONNECTED
            reconcileState()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        Log.d(TAG, "onStop: currentState=${owner.lifecycle.currentState}, desiredState=$desiredState, released=$released")
        if (released) {
            Log.d(TAG, "onStop: Stage already released, skipping disconnection")
            return
        }
        // On background, desire disconnection and leave if connected; the manager is not released,
        // so onStart can rejoin.
        if (isCreated(owner)) {
            desiredState = DesiredConnectionState.DISCONNECTED
            reconcileState()
        }
    }

    fun release() {
        // Flag set first, so lifecycle callbacks arriving during teardown are skipped.
        released = true
        observerBroker.removeConnectionStateObserver(::onConnectionStateChange)

        stage.release()
        state.release()
        Log.d(TAG, "Stage resources released")
    }

    @Throws(LocalStreamException::class)
    fun switchCamera() {
        state.switchCamera()
        // refreshStrategy makes the stage consult the strategy again, picking up the changed
        // camera.
        stage.refreshStrategy()
    }

    @Throws(LocalStreamException::class)
    fun toggleAudio(): Boolean {
        // The refresh runs only if the toggle did not throw; the returned value is the state
        // StageState reports after toggling.
        val newState = state.toggleAudio()
        stage.refreshStrategy()
        return newState
    }

    @Throws(LocalStreamException::class)
    fun toggleVideo(): Boolean {
        val newState = state.toggleVideo()
        stage.refreshStrategy()
        return newState
    }
}
