/*
 * Abstracts adding a friend for a user, both given by numeric id, as a Completable.
 */
package com.drabenex.preguntados.friends.core;

import io.reactivex.Completable;

public interface FriendsRepository {
    Completable addFriend(long userId, long friendId);
}
