package channel.cache

import user.User2

interface UserDataSource {

    /**
     * Returns only the users that were actually cached. Ids with no cached entry are skipped.
     */
    fun removeUsersFromCache(userIds: List<String>): List<User2>

    /**
     * Reads memory only and returns null when the user is not cached.
     */
    fun getUserFromCache(userId: String): User2?

    fun upsertUsers2(
        userCacheParamsList: List<UserCacheParams>,
        userUpsertType: UpsertType = UpsertType.MEMORY_AND_DB,
    ): List<User2>

    /**
     * Updates the given users in the stores chosen by [userUpsertType].
     * In memory, only users that are already cached are updated.
     */
    fun updateUsers2(
        userCacheParamsList: List<UserCacheParams>,
        userUpsertType: UpsertType,
    ): List<User2>

    /**
     * Clears list of all users from memory cache.
     */
    fun clearMemoryCache2()

    /**
     * Clears all users from the database.
     */
    fun clearDb2(): Boolean
}
