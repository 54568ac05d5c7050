package channel.cache

import android.content.Context
import app.log.Logger2

object DatabaseFiles {
    /**
     * Returns 0 when the file is missing, because File.length() reports 0 for a file that does not
     * exist.
     */
    fun getDatabaseSize(context: Context): Long {
        return context.getDatabasePath("sendbird_master.db").length()
    }

    /**
     * Deletes the database file, returning true if it was deleted or did not exist.
     */
    fun deleteDatabase2(context: Context): Boolean {
        Logger2.error("deleteDatabase()")

        val dbFile = context.getDatabasePath("sendbird_master.db")
        // A missing file counts as success, so true means no database file remains. A failed
        // delete returns false.
        return if (dbFile.exists()) {
            Logger2.error("deleteDatabase() dbFile exists")
            dbFile.delete()
        } else {
            Logger2.error("deleteDatabase() dbFile doesn't exist")
            true
        }
    }
}
