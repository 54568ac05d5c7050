/*
 * Tracks socket commands waiting for a server acknowledgement, keyed by request id, and hands each
 * waiting callback a success or a failure. add2 stores a PendingRequest whose timer starts on
 * construction. An ack, an error report, a timeout, a socket disconnect or cancelAll then takes
 * the request out of the map and calls complete. Batched acks also settle every pending request
 * with a lower numeric id.
 */
package api.request

import socket.command.ReceiveCommand
import socket.command.SendCommand
import app.connection.ConnectionConfig
import exception.NoAckException
import exception.SendbirdException
import app.log.Logger2.dev
import app.util.Response2
import app.util.TimeoutTimer
import app.util.normalizeSeconds
import java.util.concurrent.ConcurrentHashMap

class AckDispatcher(
    val context: ConnectionConfig
) {

    /**
     * Also reached from each PendingRequest's timeout callback, which removes its own entry.
     */
    private val pendingRequests = ConcurrentHashMap<String, PendingRequest>()

    fun add2(command: SendCommand, responseHandler: ResultCallback<ReceiveCommand>) {
        dev(">> AckDispatcher::add(${command.requestId})")
        // If the requestId is already pending, its entry is replaced.
        pendingRequests[command.requestId] =
            PendingRequest(command.requestId, responseHandler, command.payload, command.isCancelOnSocketDisconnection)
    }

    fun onRequestError(requestId: String, e: SendbirdException) {
        dev(">> AckDispatcher::error($requestId)")
        pendingRequests.remove(requestId)?.apply {
            complete(Response2.Failure(e))
        }
    }

    fun ackReceived2(command: ReceiveCommand): Boolean {
        dev(">> AckDispatcher::ackReceived(${command.requestId}), in payload: ${command.requestIdInPayload}")
        // Without a requestId, the payload's id is used only for ack-required command types;
        // otherwise the command is not an ack and false is returned.
        val requestId = command.requestId ?: run {
            if (!command.commandType.isAckRequired || command.requestIdInPayload.isEmpty()) return false

            command.requestIdInPayload
        }

        val isSuccess = completeRequest(requestId, command)

        // Runs even when nothing matched requestId, so a batched ack still settles older requests;
        // the return value reflects only the exact match.
        dispatchBatchedAck2(command, requestId)

        return isSuccess
    }

    private fun completeRequest(requestId: String, command: ReceiveCommand): Boolean {
        val pendingRequest = pendingRequests.remove(requestId) ?: return false

        if (command.requestId.isNullOrEmpty()) command.fillRequestId()

        pendingRequest.complete(Response2.Success(command))

        return true
    }

    fun onSocketDisconnected() {
        dev(">> AckDispatcher::socketDisconnected")

        // Only entries whose ackRequired is true are failed; add2 fills that flag from
        // isCancelOnSocketDisconnection. The rest keep waiting for an ack or a timeout.
        pendingRequests.values.toList()
            .filter { it.ackRequired }
            .forEach { request ->
                failRequest(request.requestId) { "Request[${it.rawRequest}] was interrupted before receiving ack from the server. Maybe the connection was closed." }
            }
    }

    fun cancelAll() {
        dev(">> AckDispatcher::cancelAll")

        // The snapshot is taken before clear, so every entry pending at that moment gets a
        // NoAckException.
        pendingRequests.values.toList()
            .also { pendingRequests.clear() }
            .forEach { request ->
                request.complete(
                    Response2.Failure(
                        NoAckException(
                            "Request[${request.rawRequest}] was interrupted before receiving ack from the server. Maybe the connection was closed."
                        )
                    )
                )
            }
    }

    private fun dispatchBatchedAck2(command: ReceiveCommand, requestId: String) {
        if (!command.commandType.isBatchedAck) return

        dev(">> AckDispatcher::dispatchBatchedAck($requestId), command: ${command.commandType}")

        // Example: an ack with id 105 and pending keys 101, 103, 110 and abc completes 101 and 103
        // with this same command; 110 is newer and abc is not numeric, so both stay.
        pendingRequests.keys.toList()
            .filter { key -> key.isOlderThan(command) }
            .forEach { key -> completeRequest(key, command) }
    }

    private fun String.isOlderThan(command: ReceiveCommand): Boolean {
        val requestIdLong = toLongOrNull() ?: return false
        val commandRequestIdLong = (command.requestId ?: command.requestIdInPayload).toLongOrNull() ?: return false

        return requestIdLong < commandRequestIdLong
    }

    private fun failRequest(requestId: String, errorMessage: (PendingRequest) -> String): Boolean {
        pendingRequests.remove(requestId)?.apply {
            complete(Response2.Failure(NoAckException(errorMessage(this))))
            return true
        }

        return false
    }


    inner class PendingRequest(
        val requestId: String,
        val handler: ResultCallback<ReceiveCommand>,
        val rawRequest: String,
        val ackRequired: Boolean
    ) {

        /**
         * Counts from construction in add2. On expiry it removes the entry and fails it with
         * NoAckException, passing false to cancel because the timer itself fired.
         */
        private val timer = TimeoutTimer(
            name = "arm-rh",
            timeoutSeconds = normalizeSeconds(context.cache.timeoutSeconds),
            onTimeout = {
                dev(">> AckDispatcher::onTimeout($requestId)")

                pendingRequests.remove(requestId)
                    ?.complete(Response2.Failure(NoAckException("ack timeout[$rawRequest]")), false)
            }
        )

        init {
            timer.start()
        }

        fun complete(result: Response2<ReceiveCommand>, cancelTimer: Boolean = true) {
            timer.cancel(cancelTimer)
            handler.onResult(result)
        }

    }

}
