/*
 * Checks that the factory keeps one pending request for each referral. A repeated call returns the
 * same request until complete() is called, and after that the next call gets a new id.
 */
package com.drabenex.preguntados.triviathon.utils.idempotence.infrastructure

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test

class ApiRequestFactoryTest {

    private val factory = ApiRequestFactory()

    @Test
    fun `a retry while the request is pending reuses the same request and id`() {
        val first = factory.createRequest("answers")

        assertSame(first, factory.createRequest("answers"))
    }

    @Test
    fun `once the request is completed the next one gets a new id`() {
        val first = factory.createRequest("answers")
        first.complete()

        assertNotEquals(first.id, factory.createRequest("answers").id)
    }

    @Test
    fun `each referral has its own request`() {
        val answers = factory.createRequest("answers")
        val game = factory.createRequest("game")

        assertNotEquals(answers.id, game.id)
        // A request for another referral does not replace the pending "answers" one.
        assertEquals(answers.id, factory.createRequest("answers").id)
    }
}
