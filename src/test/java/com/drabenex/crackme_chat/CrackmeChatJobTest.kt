/*
 * Runs the chat plug-in end to end on the dashboard's Flutter engine against a local ChatServer.
 * The plug-in reaches the server through the chat.api.domain system property, which is set when
 * the test instance is built and cleared afterwards. Dart calls go through callFromDart and answer
 * with a two-item list whose second item is the result, and AppStart.until polls until the server
 * or the UI reaches the awaited state. The channel screen comes from the engine's registered
 * platform view factory, and the photo's download is checked in the server's request log.
 */
package com.drabenex.crackme_chat

import android.view.View
import android.view.ViewGroup
import app.chat.main.SendbirdChat
import app.handler.GroupChannelEventAdapter
import channel.BaseChannel
import chat.message.BaseMessage
import chat.message.FileMessage2
import chatserver.ChatServer
import com.drabenex.crackme_chat.presentation.CustomChannelFragment
import com.drabenex.crackme_chat.presentation.CustomPhotoActivity
import com.drabenex.preguntados.flutter.callFromDart
import com.drabenex.preguntados.flutter.dashboardEngine
import com.drabenex.preguntados.jobs.AppStart
import com.drabenex.preguntados.splash.DeviceStartedApplication
import com.sendbird.android.params.UserMessageCreateParams
import io.flutter.plugin.platform.PlatformViewFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import java.util.Base64

/**
 * The chat plug-in from the start: on the dashboard's engine the Dart side initializes the chat for the player
 * (once without a user id: refused), connects it to the chat server's stand-in, creates a chat with a friend who
 * knows the player and one with a stranger, and opens the first one's channel screen (the chat platform view); the
 * player sends a message there, the friend sends a photo, and tapping it opens the photo screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DeviceStartedApplication::class)
class CrackmeChatJobTest {
    /**
     * The server starts and the property is set while the test instance is constructed, before any
     * chat code reads the domain.
     */
    private val chat = ChatServer.start().also { System.setProperty("chat.api.domain", it.address()) }

    /**
     * Clears the property and stops the server so the next test gets its own.
     */
    @After
    fun stopTheChatServer() {
        System.clearProperty("chat.api.domain")
        chat.stop()
    }

    @Test
    fun thePlayerChatsWithAFriendAndOpensTheirPhoto() {
        val dashboard = AppStart().register("ana@example.com")
        val engine = dashboardEngine(dashboard)
        fun call(method: String, arguments: Any?) = callFromDart(engine, "crackme_chat", method, arguments)

        // Initializing without a user id answers false; with one it answers true.
        assertEquals(listOf(0, false), call("initialize", listOf("TEST-APP", null, "Ana", null)))
        assertEquals(listOf(0, true), call("initialize", listOf("TEST-APP", "ana", "Ana", null)))
        assertEquals(listOf(0, null), call("connect", listOf(listOf("bob"), listOf("bob"))))
        // Waits until the server has recorded the player's push trigger option as off.
        AppStart.until { chat.user("ana").pushTriggerOption == "off" }

        // The second item of the reply is the new channel's URL.
        val friendChat = call("createChat", listOf("bob"))!![1] as String
        val strangerChat = call("createChat", listOf("eve"))!![1] as String
        // The friend's chat starts pre-accepted and the stranger's starts pending, and the friend
        // chat's accepted flag is pending tagged with the player's id.
        assertEquals("pre-accepted", chat.channels[friendChat]!!.customType)
        assertEquals("pending", chat.channels[strangerChat]!!.customType)
        assertEquals("pending|ana", chat.channels[friendChat]!!.metadata["accepted"])
        // Creating a chat with the same friend again returns the existing URL.
        assertEquals(friendChat, call("createChat", listOf("bob"))!![1])

        // The engine keeps its factories in a private field, which is read here by reflection to
        // build the chat view directly.
        val views = ReflectionHelpers.getField<Map<String, PlatformViewFactory>>(engine.platformViewsController, "factories")
        // The view is created with id 1 and the friend chat's URL as its argument, then added to
        // the content view so its fragments attach.
        val chatView = views["com.drabenex.crackme/android_chat_view"]!!.create(dashboard, 1, listOf(friendChat))
        (dashboard.findViewById<View>(android.R.id.content) as ViewGroup).addView(chatView.view)
        var screen: CustomChannelFragment? = null
        // The channel fragment sits in a child fragment manager, so the test searches those and
        // waits until one has its channel set.
        AppStart.until {
            screen = dashboard.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<CustomChannelFragment>().firstOrNull { it.channel != null }
            screen != null
        }

        screen!!.sendUserMessage(UserMessageCreateParams("Hi Bob!"))
        AppStart.until { chat.channels[friendChat]!!.messages.isNotEmpty() }
        assertEquals("Hi Bob!", chat.channels[friendChat]!!.messages[0]["message"].asString)

        var photo: FileMessage2? = null
        // Captures the incoming file message through a channel handler so the test can tap it
        // afterwards.
        SendbirdChat.addChannelHandler("test", object : GroupChannelEventAdapter() {
            override fun onReceived(channel: BaseChannel, message: BaseMessage) {
                if (message is FileMessage2) photo = message
            }
            override fun onUpdated(channel: BaseChannel, message: BaseMessage) = Unit
        })
        // The server delivers the decoded image bytes as a file sent by the friend.
        chat.sendFile("bob", friendChat, "beach.png", "image/png", Base64.getDecoder().decode(PNG))
        AppStart.until { photo != null }
        // Taps item position 1 with the captured photo. The photo screen is the next activity
        // started, and its title is the file name.
        screen!!.onItemClicked(View(dashboard), 1, photo!!)
        val photoScreen = AppStart.next(CustomPhotoActivity::class.java)
        assertEquals("beach.png", photoScreen.title)
        // The image was fetched from the server: its URL, minus the server address, appears as a
        // GET path in the request log.
        AppStart.until { chat.requests.contains("GET " + photo!!.url.removePrefix(chat.address())) }
    }

    private companion object {
        /** A one-pixel PNG image. */
        const val PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="
    }
}
