/*
 * Robolectric tests of TaskDispatcher's thread modes, run through runAndWait, which dispatches a
 * task that records its thread and waits up to two seconds for it. The default mode runs on the
 * main thread, HANDLER on the handler's looper and NEW_THREAD on a thread other than the caller.
 */
package context

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import app.chat.main.ExecutionThread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

@RunWith(RobolectricTestRunner::class)
class TaskDispatcherTest {

    /**
     * When a looper is given, its shadow is idled so posted tasks run before the wait. The result
     * stays null if the task did not run within two seconds.
     */
    private fun runAndWait(dispatcher: TaskDispatcher, idle: Looper? = null): Thread? {
        val ranOn = AtomicReference<Thread?>()
        val done = CountDownLatch(1)
        dispatcher.dispatch { ranOn.set(Thread.currentThread()); done.countDown() }
        idle?.let { shadowOf(it).idle() }
        done.await(2, TimeUnit.SECONDS)
        return ranOn.get()
    }

    @Test
    fun uiThreadRunsOnTheMainThreadEvenWhenDispatchedFromAnother() {
        val dispatcher = TaskDispatcher()
        assertEquals(Thread.currentThread(), runAndWait(dispatcher))

        val ranOn = AtomicReference<Thread?>()
        // From a worker thread the task is posted, not run, so nothing has run until the main
        // looper is idled.
        val worker = Thread { dispatcher.dispatch { ranOn.set(Thread.currentThread()) } }
        worker.start()
        worker.join()
        assertNull("posted to the main looper, not run on the caller", ranOn.get())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Looper.getMainLooper().thread, ranOn.get())
    }

    @Test
    fun handlerAndNewThreadModesRunElsewhereAndNoHandlerRunsNothing() {
        val dispatcher = TaskDispatcher().apply { threadType = ExecutionThread.HANDLER }
        // In HANDLER mode with no handler set, idling the main looper runs nothing, so null comes
        // back after the two-second wait.
        assertNull(runAndWait(dispatcher, Looper.getMainLooper()))

        val handlerThread = HandlerThread("dispatch-test").apply { start() }
        dispatcher.handler = Handler(handlerThread.looper)
        assertEquals(handlerThread, runAndWait(dispatcher, handlerThread.looper))
        handlerThread.quitSafely()

        dispatcher.threadType = ExecutionThread.NEW_THREAD
        // No looper is idled here; the latch waits for the other thread.
        val pooled = runAndWait(dispatcher)
        assertTrue(pooled != null)
        assertNotEquals(Thread.currentThread(), pooled)
    }
}
