/*
 * Supplies the fallback factories: each database request normalizes the local cache config, logs
 * under the DB category and returns a new PlainChatDatabase, while each command request wraps the
 * context in a new CommandFactoryImpl.
 */
package app.provider

import app.cache.normalize
import app.log.LogCategory
import app.log.Logger
import app.log.Logger2
import channel.cache.PlainChatDatabase
import command.CommandFactoryImpl

object DefaultProviders {
    val defaultDbProvider: DbProvider = DbProvider { initParams ->
        initParams.localCacheConfig.normalize()

        Logger.log(
            LogCategory.DB,
            "No SqlcipherConfig. try initialize plain db"
        )
        PlainChatDatabase()
    }

    val defaultCommandFactoryProvider: CommandFactoryProvider = CommandFactoryProvider { context ->
        CommandFactoryImpl(context)
    }
}
