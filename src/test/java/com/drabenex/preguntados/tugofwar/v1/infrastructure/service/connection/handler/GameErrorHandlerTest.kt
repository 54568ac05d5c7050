/*
 * Checks both paths into the shared error stream. A GAME_ERROR socket message is parsed and
 * handled with the code it carries. A thrown exception is reported only when the mapper turns it
 * into an Error. Each reported error is recorded by the tracker and emitted to observers of the
 * stream.
 */
package com.drabenex.preguntados.tugofwar.v1.infrastructure.service.connection.handler

import com.drabenex.preguntados.tugofwar.v1.error.action.NewError
import com.drabenex.preguntados.tugofwar.v1.error.action.ObserveError
import com.drabenex.preguntados.tugofwar.v1.error.domain.Error
import com.drabenex.preguntados.tugofwar.v1.error.service.ErrorMapper
import com.drabenex.preguntados.tugofwar.v1.error.service.ErrorTracker
import com.drabenex.preguntados.tugofwar.v1.infrastructure.error.RxErrorEvents
import com.drabenex.preguntados.tugofwar.v1.infrastructure.service.EventDataParser
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import java.net.ConnectException

class GameErrorHandlerTest {

    /**
     * Holds the code of each error the tracker receives, in order.
     */
    private val tracked = mutableListOf<Long>()
    private val tracker = object : ErrorTracker {
        override fun track(error: Error) {
            tracked.add(error.code)
        }
    }

    // Knows connection failures only; anything else is dropped.
    private val mapper = object : ErrorMapper {
        override fun map(throwable: Throwable): Error? =
            if (throwable is ConnectException) Error(4211L, throwable) else null
    }

    private val events = RxErrorEvents()
    private val newError = NewError(mapper, tracker, events)

    @Test
    fun anErrorMessageFromTheGameSocketIsTrackedAndReachesTheErrorStream() {
        val errors = ObserveError(events)().test()
        // The message carries code 4204 in its data. That code, not the mapper's 4211, is what
        // must come out, so this path does not go through the mapper.
        val message = EventDataParser(Gson())
            .parseEvent("""{"connection_id":"c-1","type":"GAME_ERROR","data":{"code":4204}}""")

        GameErrorHandler(newError).handle(message)

        errors.assertValueCount(1)
        assertEquals(4204L, errors.values()[0].code)
        assertEquals(listOf(4204L), tracked)
    }

    @Test
    fun onlyThrowablesThatTheMapperKnowsAreReported() {
        val errors = ObserveError(events)().test()

        // The mapper returns null for an IllegalStateException, so nothing is emitted or tracked.
        // Only the ConnectException, mapped to 4211, gets through.
        newError(IllegalStateException("not a game error"))
        newError(ConnectException("no network"))

        errors.assertValueCount(1)
        assertEquals(4211L, errors.values()[0].code)
        assertEquals(listOf(4211L), tracked)
    }
}
