package channel.cache

import android.database.sqlite.SQLiteDatabase

/** Runs [block] in one transaction of this database: committed when it returns, rolled back when it throws. */
internal fun <T> SQLiteDatabase.runInTransaction(block: () -> T): T {
    beginTransaction()
    try {
        val result = block()
        setTransactionSuccessful()
        return result
    } finally {
        endTransaction()
    }
}
