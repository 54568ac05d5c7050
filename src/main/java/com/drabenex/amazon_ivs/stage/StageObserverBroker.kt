package com.drabenex.amazon_ivs.stage

import android.util.Log
import com.amazonaws.ivs.broadcast.Stage
import com.drabenex.amazon_ivs.error.IgnorableErrorCodes
import com.drabenex.amazon_ivs.observer.ErrorObserver
import java.lang.ref.WeakReference

/**
 * Manages observer subscriptions and event notifications for stage activity.
 *
 * Handles three observer types: connection state changes, error notifications, and
 * stage participant events. Uses weak references for events observers. Filters
 * ignorable error codes before notifying connection state observers.
 */
class StageObserverBroker {

    /**
     * Held weakly, so a lambda that nothing else references can be collected and silently stop
     * receiving events. Callers must keep their own reference for as long as they want events.
     */
    private val stageEventsObservers = mutableListOf<WeakReference<((StageEventType, Participant) -> Unit)>>()
    private val stageConnectionStateObservers = mutableListOf<((ConnectionState) -> Unit)>()
    private val errorObservers = mutableListOf<ErrorObserver>()

    // Starts DISCONNECTED until the first connection state change is reported
    private var connectionState = Stage.ConnectionState.DISCONNECTED

    companion object {
        private const val TAG = "EAIVS:StageObserverBroker"
    }

    init {
        Log.d(TAG, "StageObserverBroker initialized")
    }

    /**
     * Returns true while the stage is connected or connecting.
     */
    fun isConnectionActive(): Boolean {
        return connectionState == Stage.ConnectionState.CONNECTED ||
                connectionState == Stage.ConnectionState.CONNECTING
    }

    /**
     * Drops events observers whose weak references have been cleared.
     */
    fun removeDeadEventsObservers() {
        stageEventsObservers.removeAll { weakRef -> weakRef.get() == null }
    }

    fun addConnectionStateObserver(observer: (ConnectionState) -> Unit) {
        // Duplicate registration of an equal observer is skipped, so each observer is called once
        // per change.
        if (stageConnectionStateObservers.contains(observer)) {
            Log.d(TAG, "Connection state observer already registered, skipping")
            return
        }

        stageConnectionStateObservers.add(observer)
        Log.d(TAG, "Added connection state observer. Total observers: ${stageConnectionStateObservers.size}")
    }

    fun addErrorObserver(observer: ErrorObserver) {
        if (errorObservers.contains(observer)) {
            Log.d(TAG, "Error observer already registered, skipping")
            return
        }

        errorObservers.add(observer)
        Log.d(TAG, "Added error observer. Total observers: ${errorObservers.size}")
    }

    // Event Observer Subscription Management
    fun addEventsObserver(observer: (StageEventType, Participant) -> Unit) {
        // Pruning first keeps cleared references from piling up as new observers are added.
        removeDeadEventsObservers()

        // Check if already registered (weak reference check)
        for (weakRef in stageEventsObservers) {
            // Uses identity, unlike the equality checks used for the other two observer lists.
            if (weakRef.get() === observer) {
                Log.d(TAG, "Stage events observer already registered, skipping")
                return
            }
        }

        stageEventsObservers.add(WeakReference(observer))
        Log.d(TAG, "Added stage events observer. Total observers: ${stageEventsObservers.size}")
    }

    fun removeConnectionStateObserver(observer: (ConnectionState) -> Unit) {
        stageConnectionStateObservers.remove(observer)
    }

    fun removeErrorObserver(observer: ErrorObserver) {
        errorObservers.remove(observer)
    }

    fun removeEventsObserver(observer: (StageEventType, Participant) -> Unit) {
        // Also prunes cleared references while removing.
        stageEventsObservers.removeAll { weakRef ->
            weakRef.get() === observer || weakRef.get() == null
        }
    }

    /**
     * The raw state is stored before filtering. This keeps isConnectionActive accurate even when
     * an ignorable exception is hidden from observers.
     */
    fun notifyConnectionStateChanged(connectionState: ConnectionState) {
        // Update internal connection state first
        this.connectionState = connectionState.state

        // Log exception if present
        if (connectionState.exception != null) {
            Log.w(TAG, "Connection state change includes exception: ${connectionState.exception}")
        }

        // Filter out ignorable errors for notifications
        var filteredConnectionState = connectionState
        // Only the copy passed to observers loses the exception. The warning above still logs it.
        if (connectionState.exception != null && IgnorableErrorCodes.isIgnorable(connectionState.exception.code)) {
            filteredConnectionState = connectionState.copy(exception = null)
        }

        stageConnectionStateObservers.forEach { observer ->
            observer(filteredConnectionState)
        }
    }

    fun notifyError(title: String, message: String) {
        Log.d(TAG, "Notifying ${errorObservers.size} observers of error: $title - $message")
        errorObservers.forEach { observer ->
            observer.notify(title, message)
        }
    }

    fun notifyStageEvent(eventType: StageEventType, participant: Participant) {
        removeDeadEventsObservers()

        // Notify all valid observers
        val validObservers = mutableListOf<(StageEventType, Participant) -> Unit>()
        for (weakRef in stageEventsObservers) {
            val observer = weakRef.get()
            if (observer != null) {
                validObservers.add(observer)
            }
        }

        validObservers.forEach { observer ->
            observer(eventType, participant)
        }
    }
}
