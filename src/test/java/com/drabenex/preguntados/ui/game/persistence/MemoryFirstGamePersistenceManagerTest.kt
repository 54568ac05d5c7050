/*
 * Checks that MemoryFirstGamePersistenceManager writes a pending game's state through to a
 * DtoPersistenceManager, so that a second manager built on the same store reads it back. One test
 * stores a game id, question start, answer and spin type, then resumes them. The other stops the
 * clock with updateAnswerTime, clears everything and expects a new manager to start empty.
 */
package com.drabenex.preguntados.ui.game.persistence

import com.drabenex.gamescommon.datasource.DtoPersistenceManager
import com.drabenex.preguntados.datasource.dto.enums.SpinType
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class MemoryFirstGamePersistenceManagerTest {

    /** The DTO store as the app's keeps it: JSON per key (Gson). */
    private class JsonStore : DtoPersistenceManager {
        val json = HashMap<String, String>()
        /**
         * getDto parses an empty JSON object when the key is missing, so it returns a
         * default-built instance, while getDtoIfPresent returns null for the same key.
         */
        override fun <T> getDto(name: String, dtoClass: Class<T>): T = Gson().fromJson(json[name] ?: "{ }", dtoClass)
        override fun <T> getDtoIfPresent(name: String, dtoClass: Class<T>): T? = json[name]?.let { Gson().fromJson(it, dtoClass) }
        override fun <T> getDtoPersisted(name: String, dtoClass: Class<T>): T? = getDtoIfPresent(name, dtoClass)
        override fun <T> persistDto(name: String, dto: T) { json[name] = Gson().toJson(dto) }
        override fun removeDto(name: String) { json.remove(name) }
    }

    @Test
    fun `a turn left mid-question resumes with its answer and running clock`() {
        val store = JsonStore()
        MemoryFirstGamePersistenceManager(store).apply {
            pendingGameId = 42
            updateQuestionTime()
            persistAnswer(2)
            persistSpinType(SpinType.NORMAL)
        }
        // The pause lets the clock started by updateQuestionTime run for at least 5 ms, which the
        // questionElapsedTime assertion below relies on.
        Thread.sleep(5)

        val resumed = MemoryFirstGamePersistenceManager(store)

        assertTrue(resumed.isPendingGame())
        assertEquals(2, resumed.answer)
        assertEquals(SpinType.NORMAL, resumed.spinType)
        assertTrue(resumed.questionElapsedTime >= 5)
    }

    @Test
    fun `the answered question stops the clock and clear ends the pending game`() {
        val store = JsonStore()
        val manager = MemoryFirstGamePersistenceManager(store)
        manager.pendingGameId = 7
        manager.updateQuestionTime()
        Thread.sleep(5)
        assertTrue(manager.updateAnswerTime() >= 5)

        manager.clearQuestionState()
        manager.clear()

        val next = MemoryFirstGamePersistenceManager(store)
        assertEquals(0L, next.questionElapsedTime)
        assertEquals(0L, next.answerTime)
        assertFalse(next.isPendingGame())
        assertEquals(0, next.answerList.answers.size)
    }
}
