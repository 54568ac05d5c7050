/*
 * Drives the countdown with a TestScheduler, so time passes only through advanceTimeBy. This makes
 * each emitted interval and the emission count exact.
 */
package com.drabenex.preguntados.triviathon.missions.presentation.countdown

import io.reactivex.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.concurrent.TimeUnit

class CountdownTimerTest {

    private val scheduler = TestScheduler()
    private val timer = CountdownTimer(scheduler)

    @Test
    fun `counts down once per second to zero, split into days, hours, minutes and seconds`() {
        val observer = timer.timeLeft.test()

        timer.start(90062)
        scheduler.advanceTimeBy(1, TimeUnit.SECONDS)

        // 90062 seconds is 86400 + 3600 + 60 + 2, which gives 1 day, 1 hour, 1 minute and 2
        // seconds. After one second of scheduler time, the values at zero and at one second are
        // present. Counting down to zero gives 90062 ticks plus the first value, which is 90063.
        observer.assertValues(TimeInterval(1, 1, 1, 2), TimeInterval(1, 1, 1, 1))
        scheduler.advanceTimeBy(90061, TimeUnit.SECONDS)
        assertEquals(TimeInterval(0, 0, 0, 0), observer.values().last())
        assertEquals(90063, observer.valueCount())
    }

    @Test
    fun `a new start stops the running countdown`() {
        val observer = timer.timeLeft.test()

        timer.start(10)
        timer.start(3)
        scheduler.advanceTimeBy(10, TimeUnit.SECONDS)

        // Nothing is emitted until the scheduler advances, so the countdown from 10 is stopped
        // before it emits. After zero, no more values come, even with seconds left to advance.
        observer.assertValues(TimeInterval(secondsLeft = 3), TimeInterval(secondsLeft = 2),
            TimeInterval(secondsLeft = 1), TimeInterval())
    }

    @Test
    fun `stop before any start does nothing`() {
        assertNull(timer.stop())
    }
}
