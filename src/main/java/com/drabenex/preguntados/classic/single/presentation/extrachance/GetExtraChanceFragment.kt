/*
 * Builds the extra-chance dialog for a classic single game. It assembles a placement labelled
 * "classic" and tracking attributes that carry the game id, the opponent kind and the tracking
 * flag, then hands both to ExtraChanceModule, which returns the DialogFragment. Callers use the
 * instance as a function through invoke.
 */
package com.drabenex.preguntados.classic.single.presentation.extrachance

import androidx.fragment.app.DialogFragment
import com.drabenex.extrachance.ExtraChanceModule
import com.drabenex.extrachance.core.service.ExtraChancePlacement
import com.drabenex.preguntados.classic.single.infrastructure.extrachance.ClassicExtraChanceAttributesToTrack
import com.drabenex.preguntados.classic.single.infrastructure.extrachance.ClassicExtraChanceServiceProvider
import com.drabenex.preguntados.datasource.dto.QuestionDTO
import com.drabenex.preguntados.extrachance.core.analytics.ExtraChanceOpponent

class GetExtraChanceFragment {

    /**
     * Constructs a new ExtraChanceProvider on every call, so invoke builds two separate instances:
     * one for the placement and one passed to the service provider.
     */
    private fun provideExtraChanceProvider() = ExtraChanceProvider()

    operator fun invoke(
        gameId: Long,
        question: QuestionDTO,
        shouldTrack: Boolean,
        isRandomOpponent: Boolean
    ): DialogFragment {
        val extraChancePlacement = ExtraChancePlacement(
            "classic",
            provideExtraChanceProvider(),
            ClassicExtraChanceServiceProvider(gameId, question.category.name, provideExtraChanceProvider())
        )
        val extraChanceOpponent = if (isRandomOpponent) ExtraChanceOpponent.RANDOM else ExtraChanceOpponent.FRIEND

        val attributesToTrack = ClassicExtraChanceAttributesToTrack(
            gameId.toString(),
            extraChanceOpponent.name,
            shouldTrack
        )

        return ExtraChanceModule.provideExtraChanceFragment(extraChancePlacement, attributesToTrack)
    }
}
