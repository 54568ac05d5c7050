package net.api

/** Told, while a file upload is written, how many of its bytes have gone out so far. */
fun interface UploadProgressCallback {
    fun onProgress(bytesWritten: Long, totalBytes: Long)
}
