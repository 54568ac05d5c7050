/*
 * Predicate that keeps only favorite friends who are app users. AppUserOpponentsMapper uses its
 * shared INSTANCE as the filter step of its sequence.
 */
package com.drabenex.preguntados.classic.newgame.infrastructure.repository;

import com.drabenex.preguntados.ui.newgame.findfriend.infrastructure.FavoriteFriendResponse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AppUserFriendFilter extends Lambda<Boolean> implements Function1<FavoriteFriendResponse, Boolean> {
    public static final AppUserFriendFilter INSTANCE = new AppUserFriendFilter();

    AppUserFriendFilter() {
        // Arity 1 tells the Lambda base class that this function takes exactly one argument.
        super(1);
    }

    /**
     * A null friend is rejected before its app-user flag is read.
     */
    public final boolean isAppUserFriend(FavoriteFriendResponse favoriteFriendResponse) {
        Intrinsics.checkParameterIsNotNull(favoriteFriendResponse, "it");
        return favoriteFriendResponse.isAppUser();
    }

    @Override
    public final Boolean invoke(FavoriteFriendResponse favoriteFriendResponse) {
        return Boolean.valueOf(isAppUserFriend(favoriteFriendResponse));
    }
}
