/*
 * Adds per-file progress reporting to BaseResultHandler; with two abstract methods, lambdas cannot
 * implement it.
 */
package app.handler

interface FileUploadResultHandler : BaseResultHandler {
    fun onFileUploadProgress(originFileLocalUrl: String?, curr: Int, total: Int, step: Int)
}
