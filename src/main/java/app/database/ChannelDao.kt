/*
 * Declares bulk loading of cached channels and users from their cache parameters, with clearing
 * inherited from Clearable.
 */
package app.database

import channel.cache.UserCacheParams
import user.User2

interface ChannelDao : Clearable {
    fun loadChannels(channels: List<UserCacheParams>): List<User2>

    fun loadUsers(users: List<UserCacheParams>): List<User2>
}
