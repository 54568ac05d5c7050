/*
 * Gives a store one clear operation, which the channel, item and message store interfaces all
 * extend.
 */
package app.database

interface Clearable {
    fun clear()
}
