/*
 * Builds one cell of the tournament progression tube. It inflates the cell layout, picks bottom or
 * middle drawables for the background and shine, shows or hides the coin icon and prints the cell
 * number. All setup happens once in the constructor with no setters, so a different cell needs a
 * new view.
 */
package com.drabenex.preguntados.battlegrounds.tournament.progression.tower.view;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.preguntados.pro.R;

import java.util.Locale;

public class ProgressionTubeCellView extends RelativeLayout {

    public ProgressionTubeCellView(Context context, int number, boolean bottomCell, boolean hasReward) {
        super(context);
        setupCell(number, bottomCell, hasReward);
    }

    private void setupCell(int number, boolean bottomCell, boolean hasReward) {
        inflate(getContext(), R.layout.view_progression_tube_cell, this);

        ImageView cellBackground = findViewById(R.id.cell_background);
        ImageView cellCoins = findViewById(R.id.cell_coins);
        ImageView cellShine = findViewById(R.id.cell_shine);
        TextView cellNumber = findViewById(R.id.cell_number);

        // The bottom cell and middle cells use separate background and shine drawables, changed as
        // a pair.
        if (bottomCell) {
            cellBackground.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.cell_bottom));
            cellShine.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shine_bottom));
        } else {
            cellBackground.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.cell_middle));
            cellShine.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shine_middle));
        }

        if (hasReward) {
            cellCoins.setVisibility(VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so a cell without a reward reserves no space for the
            // coins.
            cellCoins.setVisibility(GONE);
        }

        // Locale.US keeps the number in ASCII digits, so 7 shows as "7" on every device.
        cellNumber.setText(String.format(Locale.US, "%d", number));
    }
}
