/*
 * Checks how the ranking's available features are found and how its errors map to tracked codes.
 * The features repository is a static setting on RankingModule. A new call to
 * Factory.createFindAvailableFeatures picks up a repository set after an earlier call, so a test
 * that swaps it must put the empty one back afterwards.
 */
package com.drabenex.preguntados.ranking

import com.drabenex.preguntados.ranking.common.core.domain.features.Feature
import com.drabenex.preguntados.ranking.common.core.domain.features.FeatureName
import com.drabenex.preguntados.ranking.infrastructure.RankingFeaturesRepository
import com.drabenex.preguntados.ranking.v4.core.domain.exception.CleanNotificationsException
import com.drabenex.preguntados.ranking.v4.core.domain.exception.JoinException
import com.drabenex.preguntados.ranking.v4.core.domain.exception.TopPlayersNotFoundException
import com.drabenex.preguntados.ranking.v4.infrastructure.ErrorCode
import com.drabenex.preguntados.ranking.v4.infrastructure.Factory
import com.drabenex.preguntados.ranking.v4.infrastructure.error.ErrorCodeMapper
import com.drabenex.preguntados.ranking.v4.infrastructure.repository.EmptyFeaturesRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class RankingFeaturesTest {

    @After
    fun tearDown() {
        // Restores the empty repository so the static setting does not carry into other tests.
        RankingModule.setFeaturesRepository(EmptyFeaturesRepository())
    }

    @Test
    fun `the dashboard's available features reach the ranking's feature action`() {
        // With the empty repository the feature action yields an empty list.
        assertEquals(emptyList<Feature>(), Factory.createFindAvailableFeatures()())

        // The linked set keeps insertion order, and the expected list below relies on that order:
        // survival, PIC_DUEL_V1, then daily_question_v3, with triviapass gone.
        RankingModule.setFeaturesRepository(
            RankingFeaturesRepository(linkedSetOf("survival", "PIC_DUEL_V1", "triviapass", "daily_question_v3"))
        )

        // Case is ignored, ids the ranking has no points for are dropped, the order is kept.
        assertEquals(
            listOf(Feature(FeatureName.SURVIVAL), Feature(FeatureName.PIC_DUEL), Feature(FeatureName.DAILY_QUESTION)),
            Factory.createFindAvailableFeatures()()
        )
    }

    @Test
    fun `ranking errors map to their tracked codes`() {
        assertEquals(ErrorCode.JOIN_ERROR, ErrorCodeMapper.map(JoinException()))
        assertEquals(ErrorCode.TOP_PLAYERS_NOT_FOUND, ErrorCodeMapper.map(TopPlayersNotFoundException()))
        assertEquals(ErrorCode.CLEAN_NOTIFICATIONS_ERROR, ErrorCodeMapper.map(CleanNotificationsException()))
        // An exception with no code of its own, here IllegalStateException, falls back to
        // UNKNOWN_ERROR.
        assertEquals(ErrorCode.UNKNOWN_ERROR, ErrorCodeMapper.map(IllegalStateException()))
    }
}
