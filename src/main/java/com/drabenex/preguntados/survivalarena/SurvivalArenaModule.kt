/*
 * Entry point of the feature. init must run first, because sessionConfiguration and gameVariants
 * are lateinit and close, getReferral and the Activity helpers all read them.
 */
package com.drabenex.preguntados.survivalarena

import android.content.Context
import android.content.Intent
import com.drabenex.preguntados.survivalarena.infrastructure.Factory
import com.drabenex.preguntados.survivalarena.infrastructure.SessionConfiguration
import com.drabenex.preguntados.survivalarena.presentation.SurvivalMinishops
import com.drabenex.preguntados.survivalarena.presentation.lobby.LobbyActivity

object SurvivalArenaModule {

    internal const val ROOM_ID_EXTRA = "survival_room_id"
    lateinit var sessionConfiguration: SessionConfiguration
    lateinit var gameVariants: GameVariants

    @JvmStatic
    fun init(sessionConfiguration: SessionConfiguration, gameVariants: GameVariants) {
        this.sessionConfiguration = sessionConfiguration
        this.gameVariants = gameVariants
    }

    fun close(context: Context) {
        val gameService = Factory.createGameService(context, sessionConfiguration)
        gameService.clear()
    }

    /**
     * For playerId 42 this returns "survival_arena_42".
     */
    internal fun getReferral() = "survival_arena_${sessionConfiguration.playerId}"

    fun start(context: Context): Intent {
        val intent = Intent(context, LobbyActivity::class.java)
        // This key must equal MINI_SHOPS_EXTRA_TAG, which Activity.miniShops reads back.
        intent.putExtra("survival_mini_shops", SurvivalMinishops())
        // NEW_TASK lets a non-Activity context start the lobby. CLEAR_TOP removes any screens
        // above an existing lobby in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        return intent
    }
}
