/*
 * Chooses which duel question screen to open. When the is_gacha_gems_to_shop_enabled toggle is on,
 * it builds the DuelQuestionActivityWithoutGems intent, and otherwise the DuelQuestionActivity
 * intent. Either way it passes the same game, index, first-question flag and spin type.
 */
package com.drabenex.preguntados.ui.game.question.duel

import android.content.Context
import android.content.Intent
import androidx.annotation.NonNull
import com.drabenex.preguntados.datasource.dto.GameDTO
import com.drabenex.preguntados.datasource.dto.enums.SpinType
import com.drabenex.preguntados.toggles.TogglesModule

object DuelQuestionActivityFactory {

    @JvmStatic
    fun getIntent(
        context: Context,
        @NonNull gameDTO: GameDTO,
        gameId: Long,
        questionIndex: Int,
        isFirst: Boolean,
        type: SpinType?
    ): Intent {
        // The toggle is looked up on every call with false passed as the fallback, so a change
        // takes effect on the next intent built.
        return if (TogglesModule.getTogglesService().find("is_gacha_gems_to_shop_enabled", false).isEnabled) {
            getDuelIntentWithoutGems(context, gameDTO, gameId, questionIndex, isFirst, type)
        } else {
            getDuelIntent(context, gameDTO, gameId, questionIndex, isFirst, type)
        }
    }

    private fun getDuelIntent(
        context: Context,
        @NonNull dto: GameDTO,
        gameId: Long,
        questionIndex: Int,
        isFirst: Boolean,
        type: SpinType?
    ): Intent {
        return DuelQuestionActivity.getIntent(context, dto, gameId, questionIndex, isFirst, type)
    }

    private fun getDuelIntentWithoutGems(
        context: Context,
        @NonNull dto: GameDTO,
        gameId: Long,
        questionIndex: Int,
        isFirst: Boolean,
        type: SpinType?
    ): Intent {
        return DuelQuestionActivityWithoutGems.getIntent(
            context,
            dto,
            gameId,
            questionIndex,
            isFirst,
            type
        )
    }

}
