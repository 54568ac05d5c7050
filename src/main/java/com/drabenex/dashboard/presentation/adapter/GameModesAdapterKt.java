/*
 * Private view-type ids: 0 for the classic row, 1 for game-mode rows.
 */
package com.drabenex.dashboard.presentation.adapter;

public final class GameModesAdapterKt {
    private static final int CLASSIC_TYPE = 0;
    private static final int GAME_MODE_TYPE = 1;
}
