/*
 * Provides File extensions for size and MIME type, and runWithStackTrace. runWithStackTrace runs a
 * block on a non-null instance through the chat dispatcher, or on the UI thread before the chat is
 * initialized. Any throwable the block raises carries the caller's stack frames added to its own.
 */
package app.cache2

import android.webkit.MimeTypeMap
import app.chat.main.SendbirdChat
import app.log.Logger2
import app.util.runOnUiThread
import app.util.ThreadPools
import java.io.File
import java.util.concurrent.Callable

val File.fileSize: Int
    get() {
        // A new single-thread pool is created on each read. The caller blocks on get until length
        // is computed, and the finally block shuts the pool down on every path.
        val executor = ThreadPools.newSinglePool("fi-sz")
        return try {
            executor.submit(
                Callable { length().toInt() }
            ).get()
        } catch (e: java.lang.Exception) {
            // Any failure, including interruption while waiting, is logged and reported as size 0.
            Logger2.logError("Failed to calculate the file size", e)
            0
        } finally {
            executor.shutdown()
        }
    }

val File.mimeType: String
    get() {
        // The extension comes from the absolute path. An extension the map does not know gives
        // null, which becomes an empty string.
        return MimeTypeMap.getFileExtensionFromUrl(absolutePath)
            .let(MimeTypeMap.getSingleton()::getMimeTypeFromExtension) ?: ""
    }

fun <T : Any> runWithStackTrace(instance: T?, block: (T) -> Unit) {
    // The stack is captured here on the calling thread, before dispatching, so it records where
    // the work was scheduled from rather than the dispatcher thread.
    val callerStack = Thread.currentThread().stackTrace

    if (instance == null) return

    fun T.invoke() {
        try {
            block(this)
        } catch (throwable: Throwable) {
            // Adding the caller frames makes the rethrown throwable show both the failing frames
            // and the scheduling site.
            throwable.stackTrace = throwable.stackTrace
                .plus(callerStack)
            throw throwable
        }
    }

    if (SendbirdChat.isInitialized) {
        SendbirdChat.getChatMainInstance()
            .context
            .dispatcher
            .dispatch {
                instance.invoke()
            }
    } else {
        runOnUiThread(block) {
            instance.invoke()
        }
    }
}
