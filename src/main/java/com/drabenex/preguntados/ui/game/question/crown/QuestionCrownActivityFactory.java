/*
 * Builds the Intent that starts SelectCategoryActivity with the game and its scoring options.
 */
package com.drabenex.preguntados.ui.game.question.crown;

import android.content.Context;
import android.content.Intent;

import com.drabenex.preguntados.classic.single.SelectCategoryActivity;
import com.drabenex.preguntados.datasource.dto.GameDTO;

public final class QuestionCrownActivityFactory {

    public final Intent getIntent(Context context,
                                  GameDTO gameDTO,
                                  long firstPlayerScore,
                                  int bonusAmount,
                                  boolean addExtraTime) {

        // Nothing is checked or changed here: the game, first player score, bonus amount and
        // extra-time flag go straight to the activity's companion create method.
        return SelectCategoryActivity.Companion.create(context, gameDTO, firstPlayerScore, bonusAmount, addExtraTime);
    }

}
