/*
 * Covers two Rx helpers. retryIfIOException resubscribes after an IOException once a delay has
 * passed. withApiRequestIdentifier marks an ApiRequest completed or leaves it pending depending on
 * how the Single ends. The computation scheduler is swapped for a TestScheduler before each test,
 * so retry delays pass only as virtual time is advanced, and it is reset afterwards.
 */
package com.drabenex.preguntados.rxextensions.idempotence

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.io.IOException
import java.util.concurrent.TimeUnit

class IdempotenceRxExtensionTest {

    private val scheduler = TestScheduler()
    /**
     * Counts subscriptions to the source that failing builds, which equals the number of attempts
     * including retries.
     */
    private var subscriptions = 0

    @Before
    fun setUp() {
        RxJavaPlugins.setComputationSchedulerHandler { scheduler }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
    }

    /** Fails with the given errors in turn, then succeeds with the number of the attempt. */
    private fun failing(vararg errors: Throwable): Single<Int> = Single.defer {
        // The attempt number is read before the increment, so the first subscription is attempt 0
        // and fails with errors[0].
        val attempt = subscriptions++
        if (attempt < errors.size) Single.error(errors[attempt]) else Single.just(attempt)
    }

    @Test
    fun ioErrorsAreRetriedAfterTheDelayUntilSuccess() {
        // Attempts 0 and 1 fail and attempt 2 succeeds with value 2. After two virtual seconds
        // only the first retry has run and failed; after four, the second retry succeeds.
        val observer = failing(IOException(), IOException()).retryIfIOException(3, 2).test()

        scheduler.advanceTimeBy(2, TimeUnit.SECONDS)
        observer.assertNotComplete()
        scheduler.advanceTimeBy(2, TimeUnit.SECONDS)

        observer.assertValue(2)
        assertEquals(3, subscriptions)
    }

    @Test
    fun theErrorPassesOnceTheRetriesAreSpentOrWhenItIsNoIoError() {
        // Two retries against three errors: attempts 0, 1 and 2 all fail, so the third IOException
        // reaches the subscriber after three subscriptions.
        val exhausted = failing(IOException(), IOException(), IOException()).retryIfIOException(2, 1).test()
        scheduler.advanceTimeBy(10, TimeUnit.SECONDS)
        exhausted.assertError(IOException::class.java)
        assertEquals(3, subscriptions)

        // Reset so the count below covers only the second source.
        subscriptions = 0
        val other = failing(IllegalStateException()).retryIfIOException(3, 1).test()
        scheduler.advanceTimeBy(10, TimeUnit.SECONDS)
        other.assertError(IllegalStateException::class.java)
        // An IllegalStateException is passed on at once: one subscription, no retry.
        assertEquals(1, subscriptions)
    }

    @Test
    fun aRequestStaysPendingAndKeepsItsIdOnlyAfterAnIoError() {
        val factory = ApiRequestFactory()
        val request = factory.createRequest("collect")

        // Both errors are IOExceptions at the top level. After them the request is still pending,
        // and the factory hands back the same id for the same name.
        Single.error<Int>(IOException(IOException())).withApiRequestIdentifier(request).test()
        Single.error<Int>(IOException()).withApiRequestIdentifier(request).test()
        assertFalse(request.isCompleted())
        assertEquals(request.id, factory.createRequest("collect").id)

        Single.error<Int>(IllegalStateException()).withApiRequestIdentifier(request).test()
        assertTrue(request.isCompleted())
        // Once the request is completed, a new request for the same name gets a fresh id.
        assertNotEquals(request.id, factory.createRequest("collect").id)
    }

    @Test
    fun aSuccessCompletesTheRequest() {
        val request = ApiRequestFactory().createRequest("join")

        Single.just(1).withApiRequestIdentifier(request).test().assertValue(1)

        assertTrue(request.isCompleted())
    }
}
