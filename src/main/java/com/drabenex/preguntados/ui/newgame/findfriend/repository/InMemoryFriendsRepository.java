/*
 * Caches one friends list in memory for the whole process. save() replaces its contents, clear()
 * empties it, and findAll() emits it as a Maybe, always succeeding, possibly with an empty list.
 */
package com.drabenex.preguntados.ui.newgame.findfriend.repository;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;

import io.reactivex.Maybe;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class InMemoryFriendsRepository {

    public static final InMemoryFriendsRepository INSTANCE = new InMemoryFriendsRepository();

    /**
     * Static, so all callers share one list; nothing here synchronizes access to it.
     */
    private static final List<UserDTO> list = new ArrayList<>();

    private InMemoryFriendsRepository() {}

    public final void save(final List<? extends UserDTO> friends) {
        Intrinsics.checkParameterIsNotNull(friends, "friends");
        list.clear();
        list.addAll(friends);
    }

    public final Maybe<List<UserDTO>> findAll() {
        // Wraps the live list itself, so a later save() or clear() changes what earlier
        // subscribers received.
        final Maybe<List<UserDTO>> just = Maybe.just(list);
        Intrinsics.checkExpressionValueIsNotNull(just, "Maybe.just(list)");
        return just;
    }

    public final void clear() {
        list.clear();
    }
}
