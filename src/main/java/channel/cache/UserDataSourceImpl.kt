/*
 * Keeps users in an in-memory map guarded by a ReentrantLock and sends database work through
 * withDao to the DAO from getUserDao. Upserts and updates choose memory, DB or both from
 * UpsertType. For MEMORY_AND_DB, the memory step runs first and only the DB step's list is
 * returned. In memory, an incoming user replaces a cached one only when its updatedAt is strictly
 * newer and its userHash differs. The map stores a snapshot() of the user, not the caller's
 * object. Upserts add unknown users, but updates never do.
 */
package channel.cache

import app.database.ChannelDao
import context.SessionContext
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import app.log.Logger
import app.log.Logger2
import user.User2

internal class UserDataSourceImpl(
    private val context: SessionContext,
    private val db: ChatDatabase
) : BaseDataSource<ChannelDao>(context, db), UserDataSource {
    /**
     * Every read and write of the memory map below runs inside this lock, so multi-entry loops
     * such as removal and upsert cannot interleave with each other.
     */
    private val lock = ReentrantLock()
    private val memoryCache = ConcurrentHashMap<String, UserCacheParams>()

    override fun getDao(): ChannelDao? = db.getUserDao()

    override fun upsertUsers2(
        userCacheParamsList: List<UserCacheParams>,
        userUpsertType: UpsertType,
    ): List<User2> {
        Logger.e(">> UserDataSource::upsertUsers(), userUpsertType: $userUpsertType")
        return when (userUpsertType) {
            UpsertType.MEMORY -> upsertUserToMemCache2(userCacheParamsList)

            UpsertType.DB -> upsertUsersToDb2(userCacheParamsList)

            UpsertType.MEMORY_AND_DB -> {
                // The memory step's list is dropped, and the DB step's list is what callers get.
                upsertUserToMemCache2(userCacheParamsList)
                upsertUsersToDb2(userCacheParamsList)
            }
        }
    }

    override fun updateUsers2(
        userCacheParamsList: List<UserCacheParams>,
        userUpsertType: UpsertType,
    ): List<User2> {
        Logger2.debug(">> UserDataSource::updateUsers(), userUpsertType: $userUpsertType")
        return when (userUpsertType) {
            UpsertType.MEMORY -> updateUsersToMemCache2(userCacheParamsList)

            UpsertType.DB -> updateUsersToDb2(userCacheParamsList)

            UpsertType.MEMORY_AND_DB -> {
                // As in upsertUsers2, memory is changed first and only the DB result is returned.
                updateUsersToMemCache2(userCacheParamsList)
                updateUsersToDb2(userCacheParamsList)
            }
        }
    }

    override fun getUserFromCache(userId: String): User2? {
        Logger.e(">> UserDataSource::getUserFromMemCache()")
        lock.withLock {
            return memoryCache[userId]?.user
        }
    }

    override fun removeUsersFromCache(userIds: List<String>): List<User2> {
        Logger.e(">> UserDataSource::deleteUsersFromMemCache()")
        lock.withLock {
            val removedUsers = mutableListOf<User2>()
            // An id that is not cached, or a repeat of an id already removed, adds nothing, so
            // each removed user appears once; an empty id list returns an empty list.
            userIds.forEach { userId ->
                val removedUser = memoryCache.remove(userId)
                if (removedUser != null) {
                    removedUsers.add(removedUser.user)
                }
            }
            return removedUsers
        }
    }

    override fun clearMemoryCache2() {
        Logger.e(">> UserDataSource::clearMemoryCache()")
        lock.withLock {
            memoryCache.clear()
        }
    }

    override fun clearDb2(): Boolean {
        Logger.e(">> UserDataSource::clearDb()")
        // The block clears the DAO's data and then yields true.
        return withDao(true, true) { dao ->
            dao.clear()
            true
        }
    }

    private fun updateUsersToDb2(
        userCacheParamsList: List<UserCacheParams>
    ): List<User2> {

        Logger.e(">> UserDataSource::updateUsersToDb()")
        // Passes the whole list to the DAO's loadChannels and returns the users it gives back.
        return withDao(emptyList()) { dao ->
            dao.loadChannels(userCacheParamsList)
        }
    }

    private fun updateUsersToMemCache2(
        userCacheParamsList: List<UserCacheParams>
    ): List<User2> {

        Logger.e(">> UserDataSource::updateUsersToMemCache()")
        return lock.withLock {
            val validUsers = mutableListOf<User2>()
            userCacheParamsList.forEach { userCacheParams ->
                val currentUserCacheParams = memoryCache[userCacheParams.user.userId]
                // Example: the cache holds updatedAt 100 with hash A. An incoming user with 150
                // and hash B is stored. One with 150 and hash A, or 100 and hash B, is skipped. An
                // uncached id is skipped too.
                if (currentUserCacheParams != null &&
                    currentUserCacheParams.updatedAt < userCacheParams.updatedAt &&
                    currentUserCacheParams.user.userHash != userCacheParams.user.userHash
                ) {
                    val userCacheParamsToCache = userCacheParams.copy(
                        user = userCacheParams.user.snapshot(),
                    )
                    memoryCache[userCacheParams.user.userId] = userCacheParamsToCache
                    // The returned list holds the caller's objects, not the snapshots placed in
                    // the map.
                    validUsers.add(userCacheParams.user)
                }
            }
            validUsers
        }
    }

    private fun upsertUsersToDb2(
        userCacheParamsList: List<UserCacheParams>
    ): List<User2> {

        Logger.e(">> UserDataSource::upsertUsersToDb()")
        // Passes the whole list to the DAO's loadUsers and returns its result.
        return withDao(emptyList()) { dao ->
            dao.loadUsers(userCacheParamsList)
        }
    }

    private fun upsertUserToMemCache2(
        userCacheParamsList: List<UserCacheParams>
    ): List<User2> {

        Logger.e(">> UserDataSource::upsertUserToMemCache()")
        return lock.withLock {
            val validUsers = mutableListOf<User2>()
            userCacheParamsList.forEach { userCacheParams ->
                val existingUser = memoryCache[userCacheParams.user.userId]
                // A new id is always cached, whatever its updatedAt.
                if (existingUser == null) {
                    val userCacheParamsToCache = userCacheParams.copy(
                        user = userCacheParams.user.snapshot(),
                    )
                    memoryCache[userCacheParams.user.userId] = userCacheParamsToCache
                    validUsers.add(userCacheParams.user)
                } else if (existingUser.updatedAt < userCacheParams.updatedAt &&
                    existingUser.user.userHash != userCacheParams.user.userHash
                ) {
                    val userCacheParamsToCache = userCacheParams.copy(
                        user = userCacheParams.user.snapshot(),
                    )
                    memoryCache[userCacheParams.user.userId] = userCacheParamsToCache
                    validUsers.add(userCacheParams.user)
                }
            }
            validUsers
        }
    }
}
