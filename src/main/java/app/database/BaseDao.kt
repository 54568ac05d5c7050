/*
 * Gives subclasses thin helpers over two SQLite handles. Counts and queries go through reader,
 * while deletes, inserts and updates go through writer, so the two may be separate connections.
 * Each helper hands table, selection and arguments straight to the Android database API.
 * formatList builds quoted value lists that callers can splice into SQL text.
 */
package app.database

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

abstract class BaseDao<T>(
    val writer: SQLiteDatabase,
    val reader: SQLiteDatabase
) {
    fun count2(tableName: String, selection: String?, selectionArgs: Array<String>?): Int {
        // With no selection, every row is counted. Otherwise selection is spliced after WHERE and
        // selectionArgs bind its ? placeholders. A cursor with no first row, or no cursor at all,
        // yields 0.
        return if (selection == null) {
            reader.rawQuery("SELECT COUNT(*) FROM $tableName", null)
        } else {
            reader.rawQuery("SELECT COUNT(*) FROM $tableName WHERE $selection", selectionArgs)
        }?.use { if (it.moveToFirst()) it.getInt(0) else 0 } ?: 0
    }

    fun delete(tableName: String, selection: String?, selectionArgs: Array<String>?): Int {
        return writer.delete(tableName, selection, selectionArgs)
    }

    fun insert(tableName: String, values: ContentValues?): Long {
        // insertOrThrow throws an SQLException when the insert fails instead of returning -1.
        return writer.insertOrThrow(tableName, null, values)
    }

    fun query2(
        tableName: String,
        columns: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        // The returned cursor belongs to the caller, who must close it.
        return reader.query(tableName, columns, selection, selectionArgs, null, null, sortOrder)
    }

    fun update2(
        tableName: String,
        values: ContentValues,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        // With CONFLICT_IGNORE, a row whose update would violate a constraint is left unchanged
        // instead of failing the whole statement.
        return writer.updateWithOnConflict(
            tableName,
            values,
            selection,
            selectionArgs,
            SQLiteDatabase.CONFLICT_IGNORE
        )
    }

    companion object {

        /**
         * Joins the values as a double-quoted, comma-separated list in parentheses,
         * doubling any embedded double quotes.
         */
        fun formatList(args: List<*>): String {
            // Example: listOf("a", 1) gives ("a","1"), and a value x"y becomes "x""y" inside the
            // list.
            return args.joinToString(separator = ",", prefix = "(", postfix = ")") {
                "\"" + it.toString().replace("\"", "\"\"") + "\""
            }
        }

    }
}
