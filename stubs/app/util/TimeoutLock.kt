// A stand-in for a missing piece of the chat SDK copy (app.util.TimeoutLock), written from its callers
// (SessionRefresher2): a one-shot latch that a waiting thread awaits for at most [timeout].
package app.util

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class TimeoutLock(val name: String, private val timeout: TimeValue) {
    private val latch = CountDownLatch(1)

    /** Waits until [release]; throws [TimeoutException] when the timeout passes first. */
    @Throws(InterruptedException::class, TimeoutException::class)
    fun await() {
        if (!latch.await(Milliseconds.toBaseUnitOf(timeout), TimeUnit.MILLISECONDS)) {
            throw TimeoutException("$name timed out after ${Milliseconds.toBaseUnitOf(timeout)}ms")
        }
    }

    fun release() = latch.countDown()

    /** Lets any waiter go. */
    fun dispose() = latch.countDown()
}

/** A wait of [TimeoutLock] ran out. */
class TimeoutException(message: String) : Exception(message)
