/*
 * Summary panel showing the player's score and how many chests were collected out of the total;
 * each setter looks up its TextView and writes the formatted text.
 */
package com.drabenex.preguntados.ladder.presentation.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.ladder.R;

public final class ProgressDigestView extends ConstraintLayout {

    public ProgressDigestView(Context context) {
        this(context, null);
    }

    public ProgressDigestView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressDigestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_progress_digest, this);
    }

    public final void setChestsAmounts(int collectedChests, int totalChests) {
        TextView progressDigestCollectedChests = (TextView) findViewById(R.id.progressDigestCollectedChests);
        // Both counts are passed as strings to the chests_collected resource, e.g. 3 and 10 become
        // the format arguments "3" and "10".
        progressDigestCollectedChests.setText(getContext().getString(R.string.chests_collected, String.valueOf(collectedChests), String.valueOf(totalChests)));
    }

    public final void setScore(int score) {
        TextView progressDigestScore = (TextView) findViewById(R.id.progressDigestScore);
        // String.valueOf keeps the score as plain text; setText(int) would treat the number as a
        // string resource id.
        progressDigestScore.setText(String.valueOf(score));
    }
}
