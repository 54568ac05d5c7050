/*
 * Fixed column-name arrays used as projections when reading rows from the local database tables.
 */
package app.db

object ColumnSets {

    val messageColumns = arrayOf(
        "rowid",
        "synced_range_oldest",
        "synced_range_latest",
        "synced_range_prev_done",
        "serialized_data"
    )

    val dataColumns = arrayOf(
        "serialized_data"
    )

    /**
     * Pairs the user's update time with its serialized payload.
     */
    val userColumns = arrayOf(
        "user_updated_at",
        "serialized_data"
    )

    // Columns of the message table joined with the user table
    val joinedColumns = arrayOf(
        "sendbird_message_table.serialized_data AS serialized_data",
        "sendbird_user_table.serialized_data AS user_serialized_data"
    )
}
