/*
 * Wraps an OkHttp multipart form in a body that counts bytes as they are written and reports the
 * running total.
 */
package net.api

import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer
import java.util.UUID

/**
 * A multipart form body of the given parts (each its headers and body, in order) that tells
 * [callback] how much of it has been written.
 */
class FileRequestBody(
    headers: List<Headers>,
    bodies: List<RequestBody>,
    boundary: String?,
    private val callback: UploadProgressCallback?
) : RequestBody() {
    /**
     * Headers and bodies pair by index, so bodies needs at least as many entries; a null boundary
     * becomes a random UUID.
     */
    private val multipart: MultipartBody = MultipartBody.Builder(boundary ?: UUID.randomUUID().toString())
        .setType(MultipartBody.FORM)
        .apply { headers.indices.forEach { addPart(headers[it], bodies[it]) } }
        .build()

    override fun contentType(): MediaType = multipart.contentType()

    override fun contentLength(): Long = multipart.contentLength()

    override fun writeTo(sink: BufferedSink) {
        val listener = callback ?: return multipart.writeTo(sink)
        // This is -1 when any part's length is unknown, and it is passed on as such.
        val total = contentLength()
        val counting = object : ForwardingSink(sink) {
            private var written = 0L

            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                written += byteCount
                listener.onProgress(written, total)
            }
        }.buffer()
        multipart.writeTo(counting)
        // The buffer holds bytes until flushed; without this the last bytes and their progress
        // report never reach the sink.
        counting.flush()
    }
}
