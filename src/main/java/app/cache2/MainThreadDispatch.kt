/*
 * Wraps result handlers so that every callback goes through runWithStackTrace and therefore runs
 * on the chat dispatcher, or on the UI thread before initialization. Each wrapper keeps the
 * original handler and calls the same method with unchanged arguments. Any exception thrown by the
 * original is rethrown with the registering caller's stack added. Progress callbacks are forwarded
 * the same way as results, so their relative order depends on the dispatcher.
 */
package app.cache2

import app.handler.BaseResultHandler
import app.handler.FileUploadResultHandler
import app.handler.ProgressResultHandler
import chat.message.FileMessage2
import exception.ChatException

fun BaseResultHandler.dispatchToMain(): BaseResultHandler {
    // The original handler is kept in a local so the new handler can refer to it instead of to
    // itself.
    val original = this
    return BaseResultHandler { message, e ->
        runWithStackTrace(original) {
            // This resolves to the receiver's onObjectResult, which is the wrapped handler,
            // because a SAM lambda does not rebind this.
            onObjectResult(message, e)
        }
    }
}

fun ProgressResultHandler.dispatchListenerToMain(): ProgressResultHandler {
    val original = this
    return object : ProgressResultHandler {
        override fun onObjectResult(e: FileMessage2?, exception: ChatException?) {
            runWithStackTrace(original) {
                original.onObjectResult(e, exception)
            }
        }

        /**
         * Progress values are passed through untouched; no throttling or range checks happen here.
         */
        override fun onProgress(current: Int, maxValue: Int, progress: Int) {
            runWithStackTrace(original) {
                original.onProgress(current, maxValue, progress)
            }
        }
    }
}

fun FileUploadResultHandler.dispatchPairListenerToMain(): FileUploadResultHandler {
    val original = this
    return object : FileUploadResultHandler {
        override fun onObjectResult(e: FileMessage2?, exception: ChatException?) {
            runWithStackTrace(original) {
                original.onObjectResult(e, exception)
            }
        }

        /**
         * The requestId is forwarded unchanged, including null.
         */
        override fun onFileUploadProgress(
            requestId: String?,
            current: Int,
            maxValue: Int,
            progress: Int
        ) {
            runWithStackTrace(original) {
                original.onFileUploadProgress(requestId, current, maxValue, progress)
            }
        }
    }
}
