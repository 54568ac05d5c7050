/*
 * Three initialization callbacks; only the failure callback carries an exception, and that
 * exception is non-null.
 */
package app.handler

import exception.SendbirdException

interface SdkInitListener {
    fun onInitFailed(e: SendbirdException)
    fun onInitSucceed()
    fun onMigrationStarted()
}
