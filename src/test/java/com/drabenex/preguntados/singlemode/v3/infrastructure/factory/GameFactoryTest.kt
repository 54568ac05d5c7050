/*
 * Checks that a game built from a JSON game response keeps its first reward's type and its high
 * score bonus while the default locale is Turkish.
 */
package com.drabenex.preguntados.singlemode.v3.infrastructure.factory

import com.drabenex.preguntados.singlemode.v3.core.domain.CategoryParser
import com.drabenex.preguntados.singlemode.v3.core.domain.factory.QuestionFactory
import com.drabenex.preguntados.singlemode.v3.infrastructure.representation.GameResponse
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.BonusType
import com.google.gson.Gson
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test

class GameFactoryTest {

    @Test
    fun readsTheRewardAndItsHighScoreBonusOnATurkishDevice() {
        // One coins reward with a subtotal of 10 and a single bonus of type "high_score" worth 5.
        val json = """{"high_score_multiplier":1.5,"config":{"question_time":20,"questions_between_ads":3},"rewards":[{"type":"coins",
            "quantity":10,"detail":{"subtotal":10,"bonuses":[{"type":"high_score","value":5}]}}]}"""
        val previous = Locale.getDefault()
        // In Turkish, upper-casing turns i into a dotted capital İ, so a locale-dependent
        // conversion of "high_score" would not give HIGH_SCORE.
        Locale.setDefault(Locale("tr", "TR"))
        try {
            val game = GameFactory(QuestionFactory(CategoryParser()))
                .createFrom(Gson().fromJson(json, GameResponse::class.java))

            assertEquals("coins", game.getFirstReward().type)
            assertEquals(BonusType.HIGH_SCORE, game.getFirstReward().bonuses.single().type)
        } finally {
            // Restored in finally so that a failed assertion does not leave later tests running
            // under the Turkish locale.
            Locale.setDefault(previous)
        }
    }
}
