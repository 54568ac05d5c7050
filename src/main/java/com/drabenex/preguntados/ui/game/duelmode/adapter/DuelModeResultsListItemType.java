/*
 * Extends the common list view types with ids 2 to 4 for the results header, play-again and share
 * rows.
 */
package com.drabenex.preguntados.ui.game.duelmode.adapter;

import com.drabenex.tools.widget.adapter.CommonListItemType;

public interface DuelModeResultsListItemType extends CommonListItemType {
    int TYPE_HEADER_RESULT = 2;
    int TYPE_BUTTON_PLAY_AGAIN = 3;
    int TYPE_BUTTON_SHARE = 4;
}
