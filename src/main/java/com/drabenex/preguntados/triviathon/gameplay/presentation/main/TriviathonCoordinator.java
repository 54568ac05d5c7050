/*
 * Declares the navigation contract for the Triviathon screens and, in DefaultImpls, the shared
 * behavior that implementers delegate to. The binding methods observe view-model live data with
 * the coordinator as lifecycle owner and route each event through a listener back into the
 * coordinator. Both game end and game error return to the lobby first.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.main;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.drabenex.preguntados.androidextensions.bindings.LiveDataExtensionsKt;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.Game;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.GameResult;
import com.drabenex.preguntados.triviathon.gameplay.presentation.collect.CollectRewardViewModel;
import com.drabenex.preguntados.triviathon.gameplay.presentation.lobby.LobbyViewModel;

/**
 * Extends LifecycleOwner so the coordinator itself can own the live-data observations made in
 * DefaultImpls.
 */
public interface TriviathonCoordinator extends LifecycleOwner {
    void bindCollectReward(@NonNull CollectRewardViewModel collectRewardViewModel);

    void bindLobby(@NonNull LobbyViewModel lobbyViewModel);

    void dismissCollect();

    void goToQuestion(@NonNull Game game);

    void onGameEnded(@NonNull Game game);

    void onGameError();

    void returnToLobby();

    boolean shouldShowLobby();

    void showCollect(@NonNull GameResult result);

    void showLobby();

    void showRules();

    void start();

    public static final class DefaultImpls {

        public static void bindCollectReward(TriviathonCoordinator triviathonCoordinator, CollectRewardViewModel collectRewardViewModel) {
            // Each collect click dismisses the collect dialog.
            LiveDataExtensionsKt.onChange(triviathonCoordinator, collectRewardViewModel.getOnCollectClicked(), new DismissCollectListener(triviathonCoordinator));
        }

        public static void bindLobby(TriviathonCoordinator triviathonCoordinator, LobbyViewModel lobbyViewModel) {
            // A game-start event opens that game's question screen, and an info click, on the next
            // line, opens the rules.
            LiveDataExtensionsKt.onChange(triviathonCoordinator, lobbyViewModel.getOnGameStarted(), new GoToQuestionListener(triviathonCoordinator));
            LiveDataExtensionsKt.onChange(triviathonCoordinator, lobbyViewModel.getOnInfoButtonClicked(), new ShowRulesListener(triviathonCoordinator));
        }

        public static void onGameEnded(TriviathonCoordinator triviathonCoordinator, Game game) {
            // The question stack is popped first, so any collect dialog appears over the lobby.
            triviathonCoordinator.returnToLobby();
            // The reward dialog appears only when the player scored; a game that ends with no
            // score just returns to the lobby.
            if (game.playerHasScored()) {
                triviathonCoordinator.showCollect(game.result());
            }
        }

        public static void onGameError(TriviathonCoordinator triviathonCoordinator) {
            triviathonCoordinator.returnToLobby();
        }

        public static void start(TriviathonCoordinator triviathonCoordinator) {
            // Skips showLobby when a lobby already exists, for example one restored after
            // recreation.
            if (triviathonCoordinator.shouldShowLobby()) {
                triviathonCoordinator.showLobby();
            }
        }
    }
}
