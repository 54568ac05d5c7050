package com.drabenex.preguntados.friends.core;

import f.b.b_2;

public interface FriendsRepository {
    /**
     * Both ids are plain longs in user-then-friend order, so swapping them still compiles.
     */
    b_2 addFriend(long userId, long friendId);
}
