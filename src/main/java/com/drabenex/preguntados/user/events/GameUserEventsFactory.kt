/*
 * Builds GameUserEventsSharedPreferences over the game_user_events_preferences store, keyed by
 * CredentialsManager's current user id.
 */
package com.drabenex.preguntados.user.events

import com.drabenex.gamescommon.login.datasource.CredentialsManager
import com.drabenex.preguntados.factory.AndroidComponentsFactory
import com.drabenex.preguntados.utils.preferences.LocalPreferencesImpl

object GameUserEventsFactory {

    private val gameUserEventsPreferences = "game_user_events_preferences"

    /**
     * Each read creates new store objects from the context that is current at that moment.
     */
    @JvmStatic
    val gameUserEvents: GameUserEventsSharedPreferences
        get() = GameUserEventsSharedPreferences(localPreferences, userIdProvider)

    /**
     * Called each time a key is built, so keys follow the signed-in user.
     */
    private val userIdProvider: () -> Long = {
        CredentialsManager.getInstance().userId
    }

    private val androidContext
        get() = AndroidComponentsFactory.provideContext()

    private val localPreferences
        get() = LocalPreferencesImpl(androidContext, gameUserEventsPreferences)

}
