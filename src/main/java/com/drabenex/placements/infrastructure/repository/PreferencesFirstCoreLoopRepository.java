/*
 * Answers the finished-classic-turn question by reading a per-user boolean flag from
 * SharedPreferences. It builds the key again on every query from the user id that UserService
 * returns at that moment, so each user has a separate flag. A key that is absent reads as false.
 */
package com.drabenex.placements.infrastructure.repository;

import android.content.SharedPreferences;

import com.drabenex.placements.di.UserService;
import com.drabenex.placements.domain.repository.FirstCoreLoopRepository;

import kotlin.jvm.internal.Intrinsics;

public final class PreferencesFirstCoreLoopRepository implements FirstCoreLoopRepository {

    private final SharedPreferences sharedPreferences;
    private final UserService userService;

    public PreferencesFirstCoreLoopRepository(SharedPreferences sharedPreferences, UserService userService) {
        Intrinsics.checkParameterIsNotNull(sharedPreferences, "sharedPreferences");
        Intrinsics.checkParameterIsNotNull(userService, "userService");
        this.sharedPreferences = sharedPreferences;
        this.userService = userService;
    }

    /**
     * Example: user id 42 gives the key user_42_has_finished_a_classic_game_turn.
     */
    private final String buildFinishedTurnKey() {
        StringBuilder sb = new StringBuilder();
        sb.append("user_");
        sb.append(userService.getUserId());
        sb.append("_has_finished_a_classic_game_turn");
        return sb.toString();
    }

    @Override
    public boolean hasUserFinishedAClassicGameTurn() {
        return sharedPreferences.getBoolean(buildFinishedTurnKey(), false);
    }
}
