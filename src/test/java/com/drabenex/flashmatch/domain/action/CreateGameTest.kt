/*
 * Checks that creating a flash match game asks the service for a game against the stored opponent
 * in the provided language, and clears the opponent only when a game id comes back. A recording
 * service logs each bot id and language pair and returns a fixed id or null. An in-memory
 * repository holds the config that CreateGame reads and rewrites.
 */
package com.drabenex.flashmatch.domain.action

import com.drabenex.flashmatch.domain.language.LanguageProvider
import com.drabenex.flashmatch.domain.model.FlashMatchConfig
import com.drabenex.flashmatch.domain.model.Opponent
import com.drabenex.flashmatch.domain.service.FlashMatchService
import com.drabenex.flashmatch.infrastructure.repository.InMemoryFlashMatchRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class CreateGameTest {

    /**
     * A null gameId makes createGame report failure by returning no id.
     */
    private class RecordingService(private val gameId: String?) : FlashMatchService {
        val calls = mutableListOf<Pair<String, String>>()
        override suspend fun getConfig() = FlashMatchConfig(null, false)
        override suspend fun createGame(botId: String, language: String): String? {
            calls.add(botId to language)
            return gameId
        }
        override suspend fun dismissGame() {}
    }

    /**
     * Built anew per test, so the first step of the second test sees an empty repository.
     */
    private val repository = InMemoryFlashMatchRepository()

    @Test
    fun `a stored opponent gets a game in the current language and is then removed`() = runBlocking {
        repository.save(FlashMatchConfig(Opponent("bot-7", "Bot"), askNoMore = false))
        val service = RecordingService("game-1")

        // The language provider answers ES, which must reach the service unchanged.
        val gameId = CreateGame(repository, service, LanguageProvider { "ES" })()

        assertEquals("game-1", gameId)
        assertEquals(listOf("bot-7" to "ES"), service.calls)
        // After success the opponent is cleared while askNoMore keeps its false value.
        assertNull(repository.find()!!.opponent)
        assertFalse(repository.find()!!.askNoMore)
    }

    @Test
    fun `no config, no opponent or a failed creation gives null and keeps the opponent`() = runBlocking {
        val service = RecordingService("game-1")
        // Nothing saved yet: there is no config, so no game is created.
        assertNull(CreateGame(repository, service, LanguageProvider { "EN" })())

        repository.save(FlashMatchConfig(null, askNoMore = false))
        assertNull(CreateGame(repository, service, LanguageProvider { "EN" })())
        // Neither the empty repository nor a config without an opponent reached the service.
        assertTrue(service.calls.isEmpty())

        repository.save(FlashMatchConfig(Opponent("bot-8", "Bot"), askNoMore = false))
        // A null game id from the service leaves the stored opponent bot-8 in place.
        assertNull(CreateGame(repository, RecordingService(null), LanguageProvider { "EN" })())
        assertEquals("bot-8", repository.find()!!.opponent!!.id)
    }
}
