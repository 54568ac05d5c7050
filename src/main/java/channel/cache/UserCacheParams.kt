/*
 * Pairs a user with the updatedAt value that decides which cache update wins.
 */
package channel.cache

import user.User2

data class UserCacheParams(
    val user: User2,
    val updatedAt: Long,
)
