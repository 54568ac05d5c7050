/*
 * Bridges stage connection-state changes to a Flutter event channel: onListen registers an
 * observer that sends each state's map form to the sink, and onCancel removes that same observer
 * from the stage controller.
 */
package com.drabenex.amazon_ivs.stream.handler

import com.drabenex.amazon_ivs.stage.ConnectionState
import com.drabenex.amazon_ivs.stage.StageController
import io.flutter.plugin.common.EventChannel

/**
 * Stream handler for monitoring connection state changes from the stage.
 */
class ConnectionStateStreamHandler(
    private val stageController: StageController
) : EventChannel.StreamHandler {

    /**
     * Kept so onCancel can hand back the identical lambda; a second onListen without a cancel
     * overwrites it, leaving the earlier observer registered.
     */
    private var connectionStateObserver: ((ConnectionState) -> Unit)? = null

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        val observer: (ConnectionState) -> Unit = { connectionState ->
            events?.success(connectionState.toMap())
        }
        stageController.addConnectionStateObserver(observer)
        connectionStateObserver = observer
    }

    override fun onCancel(arguments: Any?) {
        connectionStateObserver?.let { stageController.removeConnectionStateObserver(it) }
        connectionStateObserver = null
    }
}
