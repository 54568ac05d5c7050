package com.drabenex.dashboard.domain.service

import ht.b_2

interface FriendsService {
    /**
     * Adds a friend identified by productId, returning the b_2 result.
     */
    fun addFriend(productId: Long): b_2
}
