/*
 * Stores and returns the friends list through one static ItemsCache shared by all instances. save
 * replaces the cached list, and findAll wraps it in a Maybe that always emits a value.
 */
package com.drabenex.preguntados.ui.newgame.findfriend.repository;

import io.reactivex.Maybe;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.preguntados.ui.newgame.findfriend.cache.ItemsCache;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class FriendsRepository {

    public static final FriendsRepository$Companion Companion = new FriendsRepository$Companion(null);
    static final ItemsCache<List<UserDTO>> cache = new ItemsCache();

    public final void save(List<? extends UserDTO> list) {
        cache.refresh((List<UserDTO>) list);
    }

    public final Maybe<List<UserDTO>> findAll() {
        List<UserDTO> items = cache.find();
        // A null cache and an empty cache both yield an empty list, so subscribers never get an
        // empty Maybe and must check the list size instead.
        return hasItems(items) ? Maybe.just(items) : Maybe.just(CollectionsKt.emptyList());
    }

    private boolean hasItems(List<? extends UserDTO> items) {
        return items != null ? !items.isEmpty() : false;
    }

}
