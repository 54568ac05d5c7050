/*
 * Static helper for FriendsRepository whose clear empties the shared friends cache, so afterwards
 * every FriendsRepository instance gets an empty list from findAll.
 */
package com.drabenex.preguntados.ui.newgame.findfriend.repository;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FriendsRepository$Companion {

    private FriendsRepository$Companion() {
    }

    // Lets FriendsRepository create the single companion instance.
    public FriendsRepository$Companion(DefaultConstructorMarker marker) {
        this();
    }

    public final void clear() {
        FriendsRepository.cache.clean();
    }

}
