/*
 * Adds progress counts to BaseResultHandler; two abstract methods rule out a lambda
 * implementation.
 */
package app.handler

interface ProgressResultHandler : BaseResultHandler {
    fun onProgress(curr: Int, total: Int, step: Int)
}
