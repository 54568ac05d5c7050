/*
 * Callbacks through which the dashboard reports clicks, navigation to game modes and running out
 * of lives to a listener.
 */
package com.drabenex.dashboard.domain.service;

import com.drabenex.dashboard.domain.GameModeInfo;
import com.drabenex.dashboard.domain.Pill;

public interface EventsNotifier {
    void notifyLegacyGameModeClicked(String destination, boolean hasNotifications);

    void notifyNavigateToClassicMode(String source);

    void notifyNavigateToGameMode(GameModeInfo gameModeInfo);

    void notifyOutOfLives();

    void notifyPillClicked(Pill pill);
}
