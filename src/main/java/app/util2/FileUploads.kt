/*
 * Assembles multipart upload bodies from a file, text form fields and optional pairs of numbers
 * used as thumbnail parts. createMultipartBody always has guessContentType probe the file's type.
 * It then builds parallel lists of part headers and bodies, where index i of one list matches
 * index i of the other, and hands both to FileRequestBody with the optional boundary and progress
 * callback.
 */
package app.util2

import app.log.Logger2
import app.util.urlEncode
import exception.ClientException
import net.api.FileRequestBody
import net.api.UploadProgressCallback
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.io.IOException

internal object FileUploads {
    @JvmStatic
    fun guessContentType(file: File, fallback: String?): String {
        // A non-null, non-empty fallback is returned as it is. A null or empty fallback makes the
        // code open the file through its URL to read a content type, then close the stream.
        var mimeType = fallback ?: ""
        try {
            if (mimeType.isEmpty()) {
                val connection = file.toURI().toURL().openConnection()
                mimeType = connection.contentType
                connection.getInputStream().close()
            }
        } catch (e: IOException) {
            // An I/O failure surfaces as a ClientException with code 800220, while a
            // StringIndexOutOfBoundsException yields application/octet-stream.
            throw ClientException(e, 800220)
        } catch (e: StringIndexOutOfBoundsException) {
            mimeType = "application/octet-stream"
        }
        return mimeType
    }

    @JvmStatic
    fun createMultipartBody(
        file: File,
        form: Map<String, String>,
        fieldFilename: String,
        thumbnails: List<Pair<Int, Int>>? = emptyList(),
        boundary: String? = null,
        callback: UploadProgressCallback? = null
    ): RequestBody {
        val headers = ArrayList<Headers>()
        val bodies = ArrayList<RequestBody>()
        val mime = guessContentType(file, null)
        val textType = "text/plain".toMediaType()
        val mediaType = mime.toMediaType()

        // Form fields come first, in the map's iteration order, each as a text/plain part.
        for ((k, v) in form) {
            headers.add(Headers.headersOf("Content-Disposition", "form-data; name=\"$k\""))
            bodies.add(v.toRequestBody(textType))
        }

        Logger2.dev("File: $file")
        Logger2.dev("Mime: $mime")
        headers.add(
            Headers.headersOf(
                "Content-Disposition", "form-data; name=\"$fieldFilename\"; filename=" +
                        "\"${file.name.urlEncode()}\"",
                "Content-Transfer-Encoding", "binary"
            )
        )
        bodies.add(file.asRequestBody(mediaType))

        // Thumbnail parts are numbered from 1 and carry the pair as text. For example, [(100,
        // 200), (50, 60)] gives thumbnail1 = "100,200" and thumbnail2 = "50,60".
        if (thumbnails != null) {
            for (i in thumbnails.indices) {
                val entry = thumbnails[i]
                headers.add(Headers.headersOf("Content-Disposition", "form-data; name=\"thumbnail${i + 1}\""))
                bodies.add("${entry.first},${entry.second}".toRequestBody(textType))
            }
        }

        return FileRequestBody(headers, bodies, boundary, callback)
    }
}
