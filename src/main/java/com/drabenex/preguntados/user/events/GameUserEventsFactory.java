/*
 * Wires a GameUserEventsSharedPreferences to a preferences store and a user-id source. Each
 * getGameUserEvents() call builds a new LocalPreferencesImpl and wrapper, but all of them use the
 * same store name, so flags saved through one wrapper are visible through later ones.
 */
package com.drabenex.preguntados.user.events;

import android.content.Context;

import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.utils.preferences.LocalPreferencesImpl;

import kotlin.jvm.functions.Function0;

public final class GameUserEventsFactory {

    /**
     * Store name handed to LocalPreferencesImpl; changing it would hide every previously saved
     * user event flag.
     */
    private static final String gameUserEventsPreferences = "game_user_events_preferences";
    public static final GameUserEventsFactory INSTANCE = new GameUserEventsFactory();
    /**
     * The provider is held rather than a fixed id, so the id is fetched on every key lookup.
     */
    private static final Function0<Long> userIdProvider = UserIdProvider.INSTANCE;

    private GameUserEventsFactory() {
    }

    private final Context getContext() {
        return AndroidComponentsFactory.provideContext();
    }

    private final LocalPreferencesImpl getLocalPreferences() {
        return new LocalPreferencesImpl(getContext(), gameUserEventsPreferences);
    }

    public static final GameUserEventsSharedPreferences getGameUserEvents() {
        return new GameUserEventsSharedPreferences(INSTANCE.getLocalPreferences(), userIdProvider);
    }
}
