/*
 * Builds a FindFriendsAction around the service from NewGameFriendsServiceFactory. JvmStatic lets
 * Java callers call create directly.
 */
package com.drabenex.preguntados.ui.newgame.findfriend.action

import com.drabenex.preguntados.ui.newgame.findfriend.service.NewGameFriendsServiceFactory

object FindFriendsActionFactory {

    @JvmStatic
    fun create(): FindFriendsAction {
        val service = NewGameFriendsServiceFactory.create()

        return FindFriendsAction(service)
    }

}
