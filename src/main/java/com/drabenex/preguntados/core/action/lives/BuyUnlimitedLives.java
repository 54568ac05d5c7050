/*
 * Marks the stored lives as unlimited. execute loads them from the LivesRepository, sets the
 * unlimited flag and writes them back, then resyncs the lives countdown on the UI thread and fires
 * the unlimited-lives notification.
 */
package com.drabenex.preguntados.core.action.lives;

import com.drabenex.preguntados.core.domain.lives.Lives;
import com.drabenex.preguntados.core.domain.lives.LivesRepository;
import com.drabenex.preguntados.datasource.notifier.live.UnlimitedLivesNotifier;
import com.drabenex.preguntados.ui.livescountdown.LivesCountdownSynchronizer;

public class BuyUnlimitedLives {

    private final LivesRepository livesRepository;
    private final LivesCountdownSynchronizer livesCountDown;
    private final UnlimitedLivesNotifier unlimitedLivesNotifier;

    public BuyUnlimitedLives(LivesRepository livesRepository, LivesCountdownSynchronizer livesCountDown, UnlimitedLivesNotifier unlimitedLivesNotifier) {
        this.livesRepository = livesRepository;
        this.livesCountDown = livesCountDown;
        this.unlimitedLivesNotifier = unlimitedLivesNotifier;
    }

    /**
     * If the repository finds no lives, nothing is upgraded, saved, synced or notified.
     */
    public void execute() {
        livesRepository.find().ifPresent(this::purchaseUnlimitedLives);
    }

    public final void purchaseUnlimitedLives(Lives lives) {
        lives.upgradeToUnlimitedLives();
        // The write comes before the sync and the notification, so both run after the stored copy
        // carries the unlimited flag.
        livesRepository.put(lives);
        livesCountDown.syncOnUiThread();
        unlimitedLivesNotifier.unlimitedLivesPurchased();
    }

}
