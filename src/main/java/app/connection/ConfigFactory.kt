/*
 * Builds a Connection for a given AuthMain; usable as a lambda.
 */
package app.connection

import connection3.Connection

fun interface ConfigFactory {
    fun createConfig(authMain: AuthMain): Connection
}
