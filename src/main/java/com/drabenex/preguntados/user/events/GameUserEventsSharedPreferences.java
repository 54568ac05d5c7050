/*
 * Keeps a per-user flag recording whether the user has finished a classic game turn. Every read
 * and write builds its key from the current user id, so several users on one device each get
 * separate flags in the same store.
 */
package com.drabenex.preguntados.user.events;

import com.drabenex.preguntados.core.services.user.events.GameUserEvents;
import com.drabenex.preguntados.utils.preferences.LocalPreferences;

import kotlin.jvm.functions.Function0;

public final class GameUserEventsSharedPreferences implements GameUserEvents {

    private final LocalPreferences localPreferences;
    private final Function0<Long> userIdProvider;

    public GameUserEventsSharedPreferences(LocalPreferences localPreferences, Function0<Long> userIdProvider) {
        this.localPreferences = localPreferences;
        this.userIdProvider = userIdProvider;
    }

    /**
     * Key is rebuilt on each call, for example id 42 gives
     * "user_42_has_finished_a_classic_game_turn"; a null id from the provider throws when unboxed.
     */
    private final String getFinishedTurnKey() {
        return "user_" + this.userIdProvider.invoke().longValue() + "_has_finished_a_classic_game_turn";
    }

    @Override
    public boolean hasUserFinishedAClassicGameTurn() {
        // Returns false when no flag has been saved yet for this user.
        return this.localPreferences.getBooleanPreference(this.getFinishedTurnKey(), false);
    }

    /**
     * Only ever writes true; nothing here clears the flag once it is set.
     */
    public final void saveUserFinishedAClassicGameTurn() {
        this.localPreferences.savePreference(this.getFinishedTurnKey(), true);
    }
}
