package com.drabenex.dashboard.domain.service

import io.reactivex.rxjava3.core.Completable

interface FriendsService {
    /**
     * Adds a friend identified by productId, returning the Completable result.
     */
    fun addFriend(productId: Long): Completable
}
