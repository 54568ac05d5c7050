/*
 * Builds a CommandFactory for each session context; a lambda can implement it.
 */
package app.provider

import app.url.CommandFactory
import context.SessionContext

fun interface CommandFactoryProvider {
    fun create(context: SessionContext): CommandFactory
}
