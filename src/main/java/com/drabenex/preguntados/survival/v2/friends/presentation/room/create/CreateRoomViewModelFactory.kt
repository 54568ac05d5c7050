/*
 * Supplies CreateRoomViewModel from a session and an optional context. The send-link action and
 * the connection-id repository are built in every case. The room action, game service and
 * analytics become null when no context is given. @JvmOverloads also gives Java callers a
 * constructor that takes only the session.
 */
package com.drabenex.preguntados.survival.v2.friends.presentation.room.create

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drabenex.preguntados.survival.v2.friends.infrastructure.PrivateGameFactory
import com.drabenex.preguntados.survival.v2.infrastructure.ConnectionFactory
import com.drabenex.preguntados.survival.v2.infrastructure.Factory
import com.drabenex.preguntados.survival.v2.infrastructure.SessionConfiguration

/**
 * Always builds a CreateRoomViewModel. Without a context nothing that needs one (the room
 * request, the first-game flag, the tracking) is built.
 */
class CreateRoomViewModelFactory @JvmOverloads constructor(
    private val sessionConfiguration: SessionConfiguration,
    private val context: Context? = null
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is never checked; whatever type is asked for, the result is a CreateRoomViewModel
     * cast to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = CreateRoomViewModel(
        sessionConfiguration,
        context?.let { PrivateGameFactory.INSTANCE.createPrivateRoomAction(it, sessionConfiguration) },
        PrivateGameFactory.INSTANCE.createSendInviteLinkAction(),
        ConnectionFactory.createConnectionIdRepository(),
        context?.let { Factory.createGameService(it) },
        context?.let { PrivateGameFactory.INSTANCE.createAnalytics(it) }
    ) as T
}
