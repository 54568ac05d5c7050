/*
 * Declares a channel store addressed by string ids. It offers counting, lookup and existence
 * checks, timestamp updates, removal, listing, row ids and filtered group channel queries.
 * Clearing comes from Clearable.
 */
package app.database

import chat.query.GroupChannelListQuery
import channel.BaseChannel
import channel.GroupChannel
import channel.cache.ChannelOrderKey
import errors.QueryException

interface ItemDao : Clearable {

    fun countByIds(ids: List<String>): Int

    fun getKeyValuePairs(ids: List<String>): List<Pair<String, String>>

    operator fun get(id: String): BaseChannel?

    fun updateTimestamps(timestamps: Map<String, Long>)

    fun removeAll(channels: Collection<BaseChannel>): Boolean

    @Throws(QueryException::class)
    fun queryWithFilter(
        query: GroupChannelListQuery,
        order: ChannelOrderKey?
    ): List<GroupChannel>

    fun getAll(): List<BaseChannel>

    fun exists(sourceId: String): Boolean

    fun getRowId(channel: BaseChannel): Long
}
