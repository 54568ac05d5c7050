// A stand-in for a missing piece of the chat SDK copy, written from its callers: the chat's local cache database
// (plain SQLite, no encryption): the users and messages tables that the copy's user and message DAOs read and write.
// The tree holds no channel DAO, so the channels stay in memory.
package channel.cache

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.database.ChannelDao
import app.database.ItemDao
import app.database.MessageDao
import app.sendbird.DatabaseConfig
import app.sendbird.user.UserDaoImpl
import app.sync2.SqliteMessageDao

class PlainChatDatabase : ChatDatabase {
    private var helper: SQLiteOpenHelper? = null
    private var config: DatabaseConfig? = null
    private var userDao: ChannelDao? = null
    private var messageDao: MessageDao? = null

    override fun getUserDao(): ChannelDao? = userDao

    override fun getMetaDao(): MessageDao? = messageDao

    override fun getMessageDao(): ItemDao? = null

    override fun isOpen(): Boolean = helper != null

    override fun close() {
        helper?.close()
        helper?.let { config?.onClose() }
        helper = null
        userDao = null
        messageDao = null
    }

    override fun create(context: Context, config: DatabaseConfig): ChatDatabase {
        close()
        this.config = config
        config.onStarted()
        val openHelper = object : SQLiteOpenHelper(context, config.name, null, config.version) {
            override fun onCreate(db: SQLiteDatabase) {
                db.execSQL(CREATE_USERS)
                db.execSQL(CREATE_MESSAGES)
                config.onCreate()
            }

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
                db.execSQL("DROP TABLE IF EXISTS sendbird_user_table")
                db.execSQL("DROP TABLE IF EXISTS sendbird_message_table")
                db.execSQL(CREATE_USERS)
                db.execSQL(CREATE_MESSAGES)
                config.onUpgrade(oldVersion, newVersion)
            }

            override fun onOpen(db: SQLiteDatabase) {
                config.onOpen()
            }
        }
        val writer = openHelper.writableDatabase
        helper = openHelper
        userDao = UserDaoImpl(writer, openHelper.readableDatabase)
        messageDao = SqliteMessageDao(writer, openHelper.readableDatabase)
        config.onCompleted()
        return this
    }

    private companion object {
        const val CREATE_USERS = "CREATE TABLE IF NOT EXISTS sendbird_user_table (" +
            "user_id TEXT PRIMARY KEY, user_nickname TEXT, user_plain_profile_url TEXT, user_require_auth INTEGER, " +
            "user_updated_at INTEGER, user_hash TEXT, serialized_data BLOB)"

        // A message row is one message of a channel: the server's id with the sender's request id (0 and the request id
        // while it is pending), so a second insert of the same message fails and the DAO updates the row instead.
        const val CREATE_MESSAGES = "CREATE TABLE IF NOT EXISTS sendbird_message_table (" +
            "channel_url TEXT NOT NULL, channel_type TEXT, message_id INTEGER, request_id TEXT, message_type TEXT, " +
            "created_at INTEGER, updated_at INTEGER, sending_status TEXT, custom_type TEXT, sender_user_id TEXT, " +
            "parent_message_id INTEGER, is_reply_to_channel INTEGER, poll_id INTEGER, auto_resend_registered INTEGER, " +
            "notification_message_status TEXT, serialized_data BLOB, UNIQUE (channel_url, message_id, request_id))"
    }
}
