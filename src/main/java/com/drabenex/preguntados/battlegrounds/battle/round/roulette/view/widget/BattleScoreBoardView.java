/*
 * Draws one mark per round in a row of equal-width slots: a correct or incorrect mark for rounds
 * that have a result, and a neutral mark for rounds still to play.
 */
package com.drabenex.preguntados.battlegrounds.battle.round.roulette.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drabenex.preguntados.pro.R;

import java.util.ArrayList;
import java.util.List;

public class BattleScoreBoardView extends LinearLayout {
    public BattleScoreBoardView(Context context) {
        super(context);
        setupEditModePreview();
    }

    public BattleScoreBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupEditModePreview();
    }

    /**
     * Only in the layout editor, a sample of five rounds with three results is drawn so the
     * preview is not empty.
     */
    private void setupEditModePreview() {
        if (isInEditMode()) {
            List<Boolean> results = new ArrayList<>();
            results.add(true);
            results.add(false);
            results.add(true);
            bind(5, results);
        }
    }

    public void bind(int roundCount, List<Boolean> roundResults) {
        // Clearing first lets bind be called again on each resume without stacking rows.
        removeAllViews();
        for (int currentRound = 0; currentRound < roundCount; currentRound++) {
            final int distance = getResources().getDimensionPixelSize(R.dimen.distance_1dp);

            View item = inflate(getContext(), R.layout.view_score_board_item, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, getResources().getDimensionPixelSize(R.dimen.score_board_item_size), 1.0f / roundCount);
            params.setMargins(distance, 0, distance, 0);

            final ImageView scoreMark = item.findViewById(R.id.score_item_mark);
            // Same as currentRound < size: bind(5, [true, false, true]) gives correct, incorrect,
            // correct, neutral, neutral, and results beyond roundCount are not shown.
            if (roundResults.size() - 1 >= currentRound) {
                scoreMark.setImageResource(roundResults.get(currentRound) ? R.drawable.battle_score_correct_mark : R.drawable.battle_score_incorrect_mark);
            } else {
                scoreMark.setImageResource(R.drawable.battle_score_mark);
            }

            addView(item, params);
        }
    }
}
