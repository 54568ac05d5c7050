/*
 * Bridges a Flutter app to the native chat. Attaching to the engine switches on two RequestQueue
 * settings, registers three Android platform view factories by id, and creates the "crackme_chat"
 * method channel, the shared communication service, the badge listener and the chat service, in
 * that order. Dart calls on the channel reach onMethodCall, which sends each known method name to
 * a new action object or answers straight from the badge listener, and replies notImplemented for
 * any other name. The current Activity is kept in a top-level variable by the attach and reattach
 * callbacks. Detaching from the engine only unhooks the channel handler.
 */
package com.drabenex.crackme_chat

import android.annotation.SuppressLint
import android.app.Activity
import androidx.annotation.NonNull
import com.drabenex.crackme_chat.domain.actions.AcceptRequest
import com.drabenex.crackme_chat.domain.actions.BlockRequest
import com.drabenex.crackme_chat.domain.actions.Connect
import com.drabenex.crackme_chat.domain.actions.CreateChat
import com.drabenex.crackme_chat.domain.actions.DeleteRequest
import com.drabenex.crackme_chat.domain.actions.Disconnect
import com.drabenex.crackme_chat.domain.actions.HasMessages
import com.drabenex.crackme_chat.domain.actions.HasRequests
import com.drabenex.crackme_chat.domain.actions.Initialize
import com.drabenex.crackme_chat.domain.actions.InitializeNotifications
import com.drabenex.crackme_chat.domain.actions.ListenForBadgeUpdates
import com.drabenex.crackme_chat.domain.actions.SetThemeMode
import com.drabenex.crackme_chat.domain.actions.SetUsersIKnow
import com.drabenex.crackme_chat.domain.actions.SetUsersKnowMe
import com.drabenex.crackme_chat.domain.services.CommunicationService
import com.drabenex.crackme_chat.infrastructure.services.FlutterCommunicationService
import com.drabenex.crackme_chat.presentation.android_views.AndroidChatViewFactory
import com.drabenex.crackme_chat.presentation.android_views.AndroidMessagesViewFactory
import com.drabenex.crackme_chat.presentation.android_views.AndroidRequestsViewFactory
import cs.RequestQueue
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

/**
 * Set in onAttachedToActivity and onReattachedToActivityForConfigChanges; reading it earlier throws
 * UninitializedPropertyAccessException. Detaching never clears it.
 */
lateinit var activityBinding: Activity

/**
 * One instance serves as engine plugin, channel call handler and activity listener, so all three
 * sets of callbacks share its lateinit fields.
 */
class CrackmeChatPlugin : FlutterPlugin, MethodCallHandler, ActivityAware {

    /**
     * Assigned only in setUpServices, so onDetachedFromEngine depends on onAttachedToEngine having
     * run first, or it throws UninitializedPropertyAccessException.
     */
    private lateinit var channel: MethodChannel

    /**
     * Taken from the engine binding, so the channel and the communication service both use the
     * same messenger.
     */
    private lateinit var binaryMessenger: BinaryMessenger

    private lateinit var chatService: ChatService // Dependency to use inside methods

    private lateinit var listenForBadgeUpdates: ListenForBadgeUpdates // Dependency to use inside methods

    /**
     * Static, so every plugin instance shares one value, set by whichever instance attached to an
     * engine last; reading it before any attach throws.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var communicationService: CommunicationService
    }

    /**
     * Runs first in onAttachedToEngine, before any view factory or service exists.
     */
    fun configureLibraries() {
        RequestQueue.getConfiguration().setEnabled(true)
        RequestQueue.getOptions().setActive(true)
    }

    /**
     * The messenger has to be stored before the channel and the service are built from it, and the
     * badge listener and chatService both get the same communicationService instance.
     */
    fun setUpServices(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        binaryMessenger = flutterPluginBinding.binaryMessenger

        channel = MethodChannel(binaryMessenger, "crackme_chat")
        // From here on, Dart calls on this channel are delivered to onMethodCall on this instance.
        channel.setMethodCallHandler(this)

        communicationService =
            FlutterCommunicationService(binaryMessenger)

        // Kept as a field so the unread queries can answer from it directly and so "connect" can
        // hand it to Connect.
        listenForBadgeUpdates = ListenForBadgeUpdates(communicationService)

        chatService = ChatService(
            communicationService = communicationService
        )
    }

    /**
     * Each id string has to match the view type the Dart side requests, and each id gets one
     * factory instance that creates its views.
     */
    fun registerPlatformViews(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        flutterPluginBinding.platformViewRegistry.registerViewFactory(
            "com.drabenex.crackme/android_chat_view",
            AndroidChatViewFactory()
        )
        flutterPluginBinding.platformViewRegistry.registerViewFactory(
            "com.drabenex.crackme/android_messages_view",
            AndroidMessagesViewFactory()
        )
        flutterPluginBinding.platformViewRegistry.registerViewFactory(
            "com.drabenex.crackme/android_requests_view",
            AndroidRequestsViewFactory()
        )
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activityBinding = binding.activity
    }

    override fun onDetachedFromActivityForConfigChanges() {
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        // After a configuration change this delivers the recreated Activity, replacing the one
        // stored at first attach.
        activityBinding = binding.activity
    }

    /**
     * Library settings come first, then view registration, and services plus the channel handler
     * last.
     */
    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {

        configureLibraries()
        registerPlatformViews(flutterPluginBinding)
        setUpServices(flutterPluginBinding)
    }

    /**
     * Each matching branch builds a new action object for that call alone, so the only state kept
     * across calls lives in chatService, communicationService and listenForBadgeUpdates.
     */
    override fun onMethodCall(@NonNull call: MethodCall, @NonNull result: Result) {
        // Only the else branch clears this flag, so any unknown method name gets a single
        // notImplemented reply after the when.
        var isImplemented = true

        // Example: "hasUnreadMessages" replies at once with the listener's current flag and builds
        // no action, while "disconnect", "hasMessages" and "hasRequests" pass only the result
        // because they read nothing from the call.
        when (call.method) {
            "initialize" -> Initialize().invoke(call, result)
            "initializeNotifications" -> InitializeNotifications(chatService).invoke(call, result)
            "connect" ->
                Connect(chatService, communicationService, listenForBadgeUpdates).invoke(call, result)
            "disconnect" -> Disconnect(chatService).invoke(result)

            "hasUnreadMessages" -> result.success(listenForBadgeUpdates.hasUnreadMessages)
            "hasUnreadRequests" -> result.success(listenForBadgeUpdates.hasUnreadRequests)
            "setThemeMode" -> SetThemeMode(chatService).invoke(call, result)
            "setUsersKnowMe" -> SetUsersKnowMe(chatService).invoke(call, result)
            "setUsersIKnow" -> SetUsersIKnow(chatService).invoke(call, result)

            "hasMessages" -> HasMessages(chatService).invoke(result)
            "hasRequests" -> HasRequests(chatService).invoke(result)

            "acceptRequestChat" -> AcceptRequest(chatService).invoke(call, result)
            "deleteRequestChat" -> DeleteRequest(chatService).invoke(call, result)
            "blockRequestChat" -> BlockRequest(chatService).invoke(call, result)
            "createChat" -> CreateChat(chatService).invoke(call, result)

            else -> isImplemented = false
        }
        if (!isImplemented) result.notImplemented()
    }

    /**
     * Only the handler is removed: the channel, the services and the static communicationService
     * all stay assigned.
     */
    override fun onDetachedFromEngine(@NonNull binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }

    override fun onDetachedFromActivity() {
    }
}
