/*
 * Bridges a Flutter method channel to native stage and chat controllers. Each incoming call is
 * routed by name to a handler that reads its arguments, calls a controller and answers the Dart
 * side through the Result. Stage calls run and reply on the thread that delivers the call, while
 * chat calls run in a background coroutine and reply later on the main thread. Caught failures are
 * logged, returned with a named error code and then passed to the error tracker. The handler
 * registers itself on construction, and close() unregisters it.
 */
package com.drabenex.amazon_ivs

import android.util.Log
import com.amazonaws.ivs.chat.messaging.requests.SendMessageRequest
import com.drabenex.amazon_ivs.chat.ChatController
import com.drabenex.amazon_ivs.error.tracker.ErrorTracker
import com.drabenex.amazon_ivs.stage.StageController
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class AmazonIvsMethodHandler(
    messenger: BinaryMessenger,
    private val stageController: StageController,
    private val chatController: ChatController,
    internal val errorTracker: ErrorTracker,
) : MethodChannel.MethodCallHandler {
    /**
     * The channel name must match the one the Dart side opens, or calls never reach this handler.
     */
    private val channel = MethodChannel(messenger, "amazon_ivs")
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default

    init {
        // Registration happens at construction, so the handler receives calls as soon as it
        // exists, until close() reverses it.
        channel.setMethodCallHandler(this)
    }

    // Launches the block on the default dispatcher; exceptions are passed to onException, other throwables are rethrown.
    fun fireAndForget(block: suspend CoroutineScope.() -> Unit, onException: (Exception) -> Unit) {
        // Only exceptions that escape the launched block reach this handler. Exceptions are handed
        // to onException on a new main-thread coroutine so the error reply goes out on the main
        // thread, while Errors and other Throwables are rethrown.
        val handler = CoroutineExceptionHandler { _, e ->
            when (e) {
                is Exception -> CoroutineScope(Dispatchers.Main).launch { onException(e) }
                else -> throw e
            }
        }
        // The block starts on Dispatchers.Default, so controller work does not occupy the thread
        // that delivered the method call.
        CoroutineScope(defaultDispatcher + handler).launch(block = block)
    }

    override fun onMethodCall(
        call: MethodCall,
        result: MethodChannel.Result,
    ) {
        // Unknown method names get notImplemented, so the Dart caller still receives a reply
        // instead of waiting with no answer.
        when (call.method) {
            "hostStage" -> handleHostStage(call, result)
            "joinStage" -> handleJoinStage(call, result)
            "leaveStage" -> handleLeaveStage(result)
            "toggleAudio" -> handleToggleAudio(result)
            "toggleVideo" -> handleToggleVideo(result)
            "switchCamera" -> handleSwitchCamera(result)
            "isAudioMuted" -> handleIsAudioMuted(result)
            "isVideoMuted" -> handleIsVideoMuted(result)
            "getCameraPosition" -> handleGetCameraPosition(result)
            "joinChat" -> handleJoinChat(call, result)
            "leaveChat" -> handleLeaveChat(result)
            "sendChatMessage" -> handleSendChatMessage(call, result)
            else -> result.notImplemented()
        }
    }

    /**
     * Hosting is joining with isHost = true. handleJoinStage uses the same call with isHost =
     * false.
     */
    private fun handleHostStage(
        call: MethodCall,
        result: MethodChannel.Result,
    ) {
        // When the token is missing, requireToken has already replied with INVALID_ARGUMENT, so
        // returning here keeps the Result from being answered twice.
        val token = call.requireToken(result) ?: return
        try {
            stageController.joinStage(token, isHost = true)
            result.success(null)
        } catch (e: Exception) {
            // Only Exception subclasses are caught, so an Error thrown by the controller
            // propagates out of onMethodCall without any reply being sent.
            Log.e(TAG, "Failed to host stage", e)
            result.error("HOST_STAGE_ERROR", e.message, null)
            errorTracker.notify(e)
        }
    }

    private fun handleJoinStage(
        call: MethodCall,
        result: MethodChannel.Result,
    ) {
        val token = call.requireToken(result) ?: return
        try {
            stageController.joinStage(token, isHost = false)
            result.success(null)
        } catch (e: Exception) {
            Log.e(TAG, "Error joining stage", e)
            result.error("JOIN_STAGE_ERROR", e.message, null)
            errorTracker.notify(e)
        }
    }

    private fun handleLeaveStage(result: MethodChannel.Result) {
        try {
            stageController.leaveStage()
            // Unlike hosting and joining, which reply null, leaving replies true on success.
            result.success(true)
        } catch (e: Exception) {
            Log.e(TAG, "Error leaving stage", e)
            result.error("LEAVE_STAGE_ERROR", e.message, null)
            errorTracker.notify(e)
        }
    }

    private fun handleToggleAudio(result: MethodChannel.Result) {
        try {
            // The reply is whatever toggleAudio returns, passed to the Dart side unchanged. The
            // video toggle and mute-state queries below follow the same pattern.
            result.success(stageController.toggleAudio())
        } catch (e: Exception) {
            Log.e(TAG, "Error toggling audio", e)
            result.error("TOGGLE_AUDIO_ERROR", e.message, null)
            errorTracker.notify(e)
        }
    }

    private fun handleToggleVideo(result: MethodChannel.Result) {
        try {
            result.success(stageController.toggleVideo())
        } catch (e: Exception) {
            Log.e(TAG, "Error toggling video", e)
            result.error("TOGGLE_VIDEO_ERROR", e.message, null)
            errorTracker.notify(e)
        }
    }

    private fun handleSwitchCamera(result: MethodChannel.Result) {
        try {
            stageController.switchCamera()
            result.success(null)
        } catch (e: Exception) {
            Log.e(TAG, "Error switching camera", e)
            result.error("SWITCH_CAMERA_ERROR", e.message, null)
            errorTracker.notify(e)
        }
    }

    private fun handleIsAudioMuted(result: MethodChannel.Result) {
        try {
            result.success(stageController.getAudioMutedState())
        } catch (e: Exception) {
            Log.e(TAG, "Error getting audio muted state", e)
            result.error("GET_AUDIO_MUTED_ERROR", e.message, null)
            errorTracker.notify(e)
        }
    }

    private fun handleIsVideoMuted(result: MethodChannel.Result) {
        try {
            result.success(stageController.getVideoMutedState())
        } catch (e: Exception) {
            Log.e(TAG, "Error getting video muted state", e)
            result.error("GET_VIDEO_MUTED_ERROR", e.message, null)
            errorTracker.notify(e)
        }
    }

    private fun handleGetCameraPosition(result: MethodChannel.Result) {
        try {
            result.success(stageController.getCameraPosition())
        } catch (e: Exception) {
            Log.e(TAG, "Error getting camera position", e)
            result.error("GET_CAMERA_POSITION_ERROR", e.message, null)
            errorTracker.notify(e)
        }
    }

    private fun handleJoinChat(
        call: MethodCall,
        result: MethodChannel.Result,
    ) {
        // The token is read and checked synchronously, with the same early return as the stage
        // calls, before any coroutine starts.
        val token = call.requireToken(result) ?: return
        // Chat calls finish asynchronously. onMethodCall returns before the reply is sent, and the
        // reply is sent on the main thread.
        fireAndForget(
            block = {
                chatController.joinChat(token)
                withContext(Dispatchers.Main) { result.success(null) }
            },
            onException = { e ->
                Log.e(TAG, "Error joining chat", e)
                result.error("JOIN_CHAT_ERROR", e.message, null)
                errorTracker.notify(e)
            },
        )
    }

    private fun handleLeaveChat(result: MethodChannel.Result) {
        // No arguments are needed, so leaving chat always launches the coroutine. A failure reply
        // arrives through onException on the main thread.
        fireAndForget(
            block = {
                chatController.leaveChat()
                withContext(Dispatchers.Main) { result.success(null) }
            },
            onException = { e ->
                Log.e(TAG, "Error leaving chat", e)
                result.error("LEAVE_CHAT_ERROR", e.message, null)
                errorTracker.notify(e)
            },
        )
    }

    private fun handleSendChatMessage(
        call: MethodCall,
        result: MethodChannel.Result,
    ) {
        // Arguments are checked in order. A missing content replies once with "content is
        // required" and stops, so attributes is checked, and reported as "attributes is required",
        // only when content is present.
        val content = call.requireArgument<String>("content", result) ?: return
        val attributes = call.requireArgument<Map<String, String>>("attributes", result) ?: return

        // The request is built on the calling thread, so only the send itself runs in the
        // background coroutine.
        val request =
            SendMessageRequest(
                content,
                attributes,
            )

        fireAndForget(
            block = {
                chatController.sendMessage(request)
                withContext(Dispatchers.Main) { result.success(null) }
            },
            onException = { e ->
                Log.e(TAG, "Error sending message", e)
                result.error("SEND_CHAT_MESSAGE_ERROR", e.message, null)
                errorTracker.notify(e)
            },
        )
    }

    /**
     * argument returns null both when the key is absent and when its value is null, and both cases
     * get the same INVALID_ARGUMENT reply. Callers must return on null because the error has
     * already been sent.
     */
    private inline fun <reified T : Any?> MethodCall.requireArgument(
        name: String,
        result: MethodChannel.Result,
    ): T? =
        argument<T>(name) ?: run {
            result.error("INVALID_ARGUMENT", "$name is required", null)
            null
        }

    private fun MethodCall.requireToken(result: MethodChannel.Result): String? = requireArgument<String>("token", result)

    fun close() {
        // Unregistering stops new calls from reaching this handler. Scopes created by
        // fireAndForget are neither stored nor cancelled, so chat coroutines already launched keep
        // running and may still reply.
        channel.setMethodCallHandler(null)
    }

    companion object {
        private const val TAG = "EAIVS:AmazonIvsMethodHandler"
    }
}
