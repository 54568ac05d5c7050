/*
 * Abstracts the chat database: three nullable DAO getters, open and close checks, and create,
 * which builds an instance from a Context and a DatabaseConfig.
 */
package channel.cache

import android.content.Context
import app.sendbird.DatabaseConfig
import app.database.ChannelDao
import app.database.ItemDao
import app.database.MessageDao

interface ChatDatabase {
    fun getUserDao(): ChannelDao?
    fun getMetaDao(): MessageDao?
    fun getMessageDao(): ItemDao?
    fun isOpen(): Boolean
    fun close()
    fun create(context: Context, config: DatabaseConfig): ChatDatabase
}
