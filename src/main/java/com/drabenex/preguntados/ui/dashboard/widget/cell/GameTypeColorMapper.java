package com.drabenex.preguntados.ui.dashboard.widget.cell;

import androidx.annotation.ColorRes;

import com.drabenex.preguntados.R;

/**
 * The colour of a game row's status line for its section: 0 your move, 1 pending approval,
 * 2 their move, 3 finished (and any other section).
 */
public class GameTypeColorMapper {

    @ColorRes
    public int colorFor(int sectionType) {
        switch (sectionType) {
            case 0:
                return R.color.dashboard_your_move;
            case 1:
                return R.color.dashboard_pending_approval;
            case 2:
                return R.color.dashboard_their_move;
            default:
                return R.color.dashboard_finished;
        }
    }
}
