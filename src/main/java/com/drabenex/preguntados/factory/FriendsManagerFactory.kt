/*
 * Gives Java callers a static entry point that returns FriendsManager's shared instance.
 */
package com.drabenex.preguntados.factory

import com.drabenex.gamescommon.findfriend.FriendsManager

object FriendsManagerFactory {
    @JvmStatic
    fun create(): FriendsManager {
        return FriendsManager.getInstance()
    }
}
