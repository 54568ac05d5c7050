/*
 * Callback that receives the GameModeInfo of the pill the user tapped.
 */
package com.drabenex.dashboard.presentation;

import com.drabenex.dashboard.domain.GameModeInfo;

public interface OnPillClickListener {
    void onPillClicked(GameModeInfo gameMode);
}
