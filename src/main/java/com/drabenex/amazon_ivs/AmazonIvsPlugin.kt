/*
 * Wires the plugin into a Flutter engine. On attach it builds one error tracker, a stage
 * controller bound to the process lifecycle and a chat controller, then hands all three to the
 * method handler. It then registers the platform view factory and four event channels. Two of the
 * channels stream from the stage controller and two from the chat controller. On detach it
 * releases each object and nulls its field, so the plugin's state exists only between attach and
 * detach.
 */
package com.drabenex.amazon_ivs

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.drabenex.amazon_ivs.chat.ChatController
import com.drabenex.amazon_ivs.chat.handler.ChatConnectionStateStreamHandler
import com.drabenex.amazon_ivs.chat.handler.ChatEventStreamHandler
import com.drabenex.amazon_ivs.error.tracker.ErrorTracker
import com.drabenex.amazon_ivs.error.tracker.ErrorTrackerFactory
import com.drabenex.amazon_ivs.stage.DefaultStageManagerFactory
import com.drabenex.amazon_ivs.stage.StageController
import com.drabenex.amazon_ivs.stage.audioInitializer
import com.drabenex.amazon_ivs.stage.awsDeviceDiscoveryBuilder
import com.drabenex.amazon_ivs.stage.awsStageBuilder
import com.drabenex.amazon_ivs.stream.MediaDeviceController
import com.drabenex.amazon_ivs.stream.handler.ConnectionStateStreamHandler
import com.drabenex.amazon_ivs.stream.handler.StageEventStreamHandler
import com.drabenex.amazon_ivs.view.StageStreamViewFactory
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.EventChannel

class AmazonIvsPlugin : FlutterPlugin {

    /**
     * These fields are null before attach and after detach, and are kept so onDetachedFromEngine
     * can release the objects.
     */
    private var stageController: StageController? = null
    private var chatController: ChatController? = null
    private var methodHandler: AmazonIvsMethodHandler? = null

    /**
     * The media device builder and the stage manager factory both receive the same error tracker
     * that the caller later passes to the method handler.
     */
    fun createStageController(
        context: Context,
        errorTracker: ErrorTracker,
        lifecycle: Lifecycle
    ): StageController {
        return StageController(
            awsStageBuilder(context),
            MediaDeviceController.createBuilder(awsDeviceDiscoveryBuilder(context), errorTracker),
            audioInitializer(context),
            DefaultStageManagerFactory(errorTracker),
            lifecycle = lifecycle
        )
    }

    /**
     * Each channel gets its own stream handler on the shared messenger, and the channel names come
     * from the companion constants.
     */
    fun registerEventChannels(
        stageController: StageController,
        chatController: ChatController,
        flutterPluginBinding: FlutterPlugin.FlutterPluginBinding
    ) {
        EventChannel(
            flutterPluginBinding.binaryMessenger,
            CONNECTION_STATE_CHANNEL
        ).setStreamHandler(ConnectionStateStreamHandler(stageController))

        EventChannel(
            flutterPluginBinding.binaryMessenger,
            STAGE_EVENT_CHANNEL
        ).setStreamHandler(StageEventStreamHandler(stageController))

        EventChannel(
            flutterPluginBinding.binaryMessenger,
            CHAT_EVENT_CHANNEL
        ).setStreamHandler(ChatEventStreamHandler(chatController))

        EventChannel(
            flutterPluginBinding.binaryMessenger,
            CHAT_CONNECTION_STATE_CHANNEL
        ).setStreamHandler(ChatConnectionStateStreamHandler(chatController))
    }

    /**
     * Every view this factory creates shares the single stage controller built in
     * onAttachedToEngine.
     */
    fun registerViewFactory(
        flutterPluginBinding: FlutterPlugin.FlutterPluginBinding,
        stageController: StageController
    ) {
        flutterPluginBinding.platformViewRegistry.registerViewFactory(
            VIEW_TYPE_ID, StageStreamViewFactory(stageController)
        )
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        val context = binding.applicationContext
        val errorTracker = ErrorTrackerFactory.buildErrorTracker()
        // Uses the app-wide process lifecycle rather than one tied to an activity.
        val processLifecycle = ProcessLifecycleOwner.get().lifecycle
        val stageController = createStageController(context, errorTracker, processLifecycle)
        val chatController = ChatController()

        methodHandler = AmazonIvsMethodHandler(
            binding.binaryMessenger,
            stageController,
            chatController,
            errorTracker
        )
        this.stageController = stageController
        this.chatController = chatController

        registerViewFactory(binding, stageController)
        registerEventChannels(stageController, chatController, binding)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Uses safe calls, so detaching without a prior attach, or detaching twice, does nothing.
        stageController?.close()
        stageController = null
        chatController?.leaveChat()
        chatController = null
        methodHandler?.close()
        methodHandler = null
    }

    companion object {

        private const val VIEW_TYPE_ID = "<amazon_ivs_realtime>"
        private const val CONNECTION_STATE_CHANNEL = "amazon_ivs/connection_state"
        private const val STAGE_EVENT_CHANNEL = "amazon_ivs/stage_event"
        private const val CHAT_EVENT_CHANNEL = "amazon_ivs/chat_event"
        private const val CHAT_CONNECTION_STATE_CHANNEL = "amazon_ivs/chat_connection_state"
    }
}
