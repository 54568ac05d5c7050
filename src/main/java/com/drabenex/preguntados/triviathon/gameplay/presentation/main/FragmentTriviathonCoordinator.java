/*
 * Drives the Triviathon screens in one container: showLobby lays down the tagged lobby as the
 * base, goToQuestion replaces it under a named back stack entry, and returnToLobby pops that entry
 * to restore it. Rules stack on top, the collect dialog is found again by its tag, and each
 * transaction first checks isStateSaved.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.main;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.drabenex.preguntados.triviathon.R;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.Game;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.GameResult;
import com.drabenex.preguntados.triviathon.gameplay.presentation.collect.CollectRewardDialogFragment;
import com.drabenex.preguntados.triviathon.gameplay.presentation.collect.CollectRewardViewModel;
import com.drabenex.preguntados.triviathon.gameplay.presentation.lobby.LobbyFragment;
import com.drabenex.preguntados.triviathon.gameplay.presentation.lobby.LobbyViewModel;
import com.drabenex.preguntados.triviathon.gameplay.presentation.question.view.QuestionFragment;
import com.drabenex.preguntados.triviathon.gameplay.presentation.rules.view.RulesFragment;

/**
 * The Triviathon navigation over a fragment manager and the lifecycle of its host, for a host
 * that is not the coordinator itself (TriviathonCoordinatorProvider builds it). It swaps the same
 * screens in R.id.mainContent as TriviathonActivity does; a navigation asked for once the state
 * is saved is dropped.
 */
public final class FragmentTriviathonCoordinator implements TriviathonCoordinator {

    private static final String COLLECT_TAG = "collect";
    private static final String LOBBY_TAG = "lobby";
    /**
     * Shared by goToQuestion and returnToLobby; the pop finds the entry by this name, so both must
     * keep it equal.
     */
    private static final String LOBBY_BACK_STACK_NAME = "lobby_back_stack";

    private final FragmentManager fragmentManager;
    private final Lifecycle lifecycle;

    public FragmentTriviathonCoordinator(FragmentManager fragmentManager, Lifecycle lifecycle) {
        this.fragmentManager = fragmentManager;
        this.lifecycle = lifecycle;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    public void bindCollectReward(@NonNull CollectRewardViewModel collectRewardViewModel) {
        // A Kotlin interface's default body is reached from Java through DefaultImpls, so this
        // method and the other forwarding ones pass this coordinator to it.
        TriviathonCoordinator.DefaultImpls.bindCollectReward(this, collectRewardViewModel);
    }

    @Override
    public void bindLobby(@NonNull LobbyViewModel lobbyViewModel) {
        TriviathonCoordinator.DefaultImpls.bindLobby(this, lobbyViewModel);
    }

    @Override
    public void dismissCollect() {
        Fragment fragment = fragmentManager.findFragmentByTag(COLLECT_TAG);
        // instanceof is false for null, so nothing happens with no dialog shown; the state-loss
        // dismiss still works after the state is saved.
        if (fragment instanceof CollectRewardDialogFragment) {
            ((CollectRewardDialogFragment) fragment).dismissAllowingStateLoss();
        }
    }

    @Override
    public void goToQuestion(@NonNull Game game) {
        // Committing after the state is saved would throw IllegalStateException, so the navigation
        // is skipped instead.
        if (!fragmentManager.isStateSaved()) {
            // The named entry records the lobby being replaced; returnToLobby pops back to it.
            fragmentManager.beginTransaction().addToBackStack(LOBBY_BACK_STACK_NAME)
                    .replace(R.id.mainContent, QuestionFragment.Companion.newFragment(game)).commit();
        }
    }

    @Override
    public void onGameEnded(@NonNull Game game) {
        TriviathonCoordinator.DefaultImpls.onGameEnded(this, game);
    }

    @Override
    public void onGameError() {
        TriviathonCoordinator.DefaultImpls.onGameError(this);
    }

    @Override
    public void returnToLobby() {
        if (!fragmentManager.isStateSaved()) {
            // The inclusive pop removes the named entry and everything above it, such as a rules
            // screen added later, so the lobby reappears.
            fragmentManager.popBackStack(LOBBY_BACK_STACK_NAME, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    @Override
    public boolean shouldShowLobby() {
        // True until showLobby has put a fragment tagged LOBBY_TAG in the manager.
        return fragmentManager.findFragmentByTag(LOBBY_TAG) == null;
    }

    @Override
    public void showCollect(@NonNull GameResult result) {
        if (!fragmentManager.isStateSaved()) {
            CollectRewardDialogFragment.Companion.newInstance(result).show(fragmentManager, COLLECT_TAG);
        }
    }

    @Override
    public void showLobby() {
        if (!fragmentManager.isStateSaved()) {
            // No back stack entry: the lobby is the base screen that returnToLobby restores.
            fragmentManager.beginTransaction().replace(R.id.mainContent, LobbyFragment.Companion.newInstance(), LOBBY_TAG).commit();
        }
    }

    @Override
    public void showRules() {
        if (!fragmentManager.isStateSaved()) {
            // add keeps the current screen underneath; the unnamed entry lets back remove only the
            // rules.
            fragmentManager.beginTransaction().addToBackStack(null)
                    .add(R.id.mainContent, RulesFragment.Companion.newInstance()).commit();
        }
    }

    @Override
    public void start() {
        TriviathonCoordinator.DefaultImpls.start(this);
    }
}
