// A stand-in for a missing piece of the chat SDK copy, written from its callers: what the local cache's data sources share: the session, the database, and running a job on the DAO.
package channel.cache

import app.log.Logger
import context.SessionContext

abstract class BaseDataSource<D>(private val context: SessionContext, private val database: ChatDatabase) {
    /** A job on the DAO whose result nobody waits for. */
    interface DbTask<D> {
        fun execute(dbClient: D): Void?
    }

    abstract fun getDao(): D?

    open fun getContext(): SessionContext = context

    open fun getDatabase(): ChatDatabase = database

    /**
     * Runs [block] on the DAO; [default] when there is no DAO, no user (unless [withoutUser]), or the job fails.
     */
    fun <T> withDao(default: T, withoutUser: Boolean = false, block: (D) -> T): T {
        if (!withoutUser && getContext().hasNoUser) return default
        val dao = getDao() ?: return default
        return try {
            block(dao)
        } catch (e: Exception) {
            Logger.w("local cache job failed: $e")
            default
        }
    }

    fun withDao(default: Void?, task: DbTask<D>): Void? = withDao(default) { task.execute(it) }
}
