package com.drabenex.placements.di

/**
 * Gives the placements requests the current user's id; PlacementsDI.init builds it from the app's provider.
 */
interface UserService {
    fun getUserId(): Long
}
