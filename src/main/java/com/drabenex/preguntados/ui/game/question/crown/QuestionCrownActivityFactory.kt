/*
 * Builds the Intent for a crown question by passing all arguments unchanged to
 * SelectCategoryActivity.create. The class keeps no state, so any instance gives the same result.
 */
package com.drabenex.preguntados.ui.game.question.crown

import android.content.Context
import android.content.Intent
import com.drabenex.preguntados.classic.single.SelectCategoryActivity
import com.drabenex.preguntados.datasource.dto.GameDTO

class QuestionCrownActivityFactory {

    fun getIntent(
        context: Context, gameDTO: GameDTO, gameId: Long, questionIndex: Int, isFirst: Boolean
    ): Intent {
        return SelectCategoryActivity.create(context, gameDTO, gameId, questionIndex, isFirst)
    }
}
