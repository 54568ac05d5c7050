/*
 * Runs a runnable on the thread picked by threadType: the lazily built cached pool for NEW_THREAD,
 * the handler for HANDLER, the UI thread for UI_THREAD. Any other type, or HANDLER with a null
 * handler, drops the runnable; dispatch never reads enabled or timeoutMs.
 */
package context

import android.os.Handler
import app.chat.main.ExecutionThread
import app.util.Milliseconds
import app.util.ThreadPools
import app.util.runOnUiThread
import java.util.concurrent.ExecutorService

class TaskDispatcher {
    var enabled = true
    var handler: Handler? = null
    var timeoutMs = Milliseconds.raw(1000L)
    val executor: ExecutorService by lazy { ThreadPools.newCachedPool("o-toe") }
    var threadType: ExecutionThread = ExecutionThread.UI_THREAD

    fun dispatch(runnable: Runnable) {
        when (threadType) {
            ExecutionThread.NEW_THREAD -> executor.execute(runnable)
            ExecutionThread.HANDLER -> handler?.post(runnable)
            ExecutionThread.UI_THREAD -> runOnUiThread(runnable) { it.run() }
            else -> {}
        }
    }
}
