/*
 * Builds a ChatDatabase from init parameters; a lambda can implement it.
 */
package app.provider

import app.query2.InitParams
import channel.cache.ChatDatabase

fun interface DbProvider {
    fun create(initParams: InitParams): ChatDatabase
}
