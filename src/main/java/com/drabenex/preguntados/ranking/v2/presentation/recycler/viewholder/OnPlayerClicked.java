/*
 * Callback for a tap on a ranking player row, receiving the row view and the player's id.
 */
package com.drabenex.preguntados.ranking.v2.presentation.recycler.viewholder;

import android.view.View;

public interface OnPlayerClicked {

    public void onClick(View view, long playerId);
}
