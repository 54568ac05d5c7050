/*
 * Hosts the older roulette and passes work between the screen and its presenter. newInstance packs
 * the game id and optional reward into arguments. onViewCreated builds the presenter from them and
 * tells it the view is ready, and the presenter then calls back through the View methods to fill
 * the wheel, spin, stop and close. The spin button forwards presses to the presenter, and the
 * wheel reports the end of a spin back to it. onDestroyView lets the presenter release its work
 * before the views go.
 */
package com.drabenex.preguntados.bonusroulette.presentation.roulette.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.bonusroulette.domain.model.BonusRouletteReward;
import com.drabenex.preguntados.bonusroulette.presentation.roulette.factory.BonusRoulettePresenterFactory;
import com.drabenex.preguntados.bonusroulette.presentation.roulette.presenter.BonusRoulettePresenter;
import com.drabenex.preguntados.pro.R;

import java.util.List;

/**
 * The older roulette of a game (or the roulette a selector found for it): its wheel and free spin
 * button, driven by BonusRoulettePresenter.
 */
public class BonusRouletteFragment extends Fragment implements BonusRoulettePresenter.View {

    private static final String GAME_ID_ARG = "game_id_arg";
    private static final String REWARD_ARG = "reward_arg";

    private BonusRouletteView rouletteView;
    private FreeSpinButton spinButton;
    private BonusRoulettePresenter presenter;

    /** reward: the roulette to spin; null for the game's next roulette. */
    public static BonusRouletteFragment newInstance(long gameId, BonusRouletteReward reward) {
        BonusRouletteFragment fragment = new BonusRouletteFragment();
        Bundle args = new Bundle();
        args.putLong(GAME_ID_ARG, gameId);
        // A null reward is stored as well, and it reads back as null in onViewCreated.
        args.putSerializable(REWARD_ARG, reward);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_older_bonus_roulette, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rouletteView = view.findViewById(R.id.older_bonus_roulette_view);
        spinButton = view.findViewById(R.id.older_bonus_roulette_spin_button);
        // The lambda reads the presenter field when it is clicked, not now, so it sees the
        // presenter assigned just below.
        spinButton.setOnClickListener(v -> presenter.onSpinButtonPressed());
        presenter = BonusRoulettePresenterFactory.createPresenter(this, requireArguments().getLong(GAME_ID_ARG),
                (BonusRouletteReward) requireArguments().getSerializable(REWARD_ARG));
        presenter.onViewReady();
    }

    @Override
    public void onDestroyView() {
        // Called before super so the presenter stops while the views it drives still exist.
        presenter.onViewDestroyed();
        super.onDestroyView();
    }

    @Override
    public void showPrizes(List<BonusRoulettePrize> prizes) {
        rouletteView.setPrizes(prizes);
        spinButton.showWithText(getString(R.string.spin));
    }

    @Override
    public void startSpin() {
        rouletteView.spin();
    }

    @Override
    public void stopSpin() {
        rouletteView.requestStop();
    }

    @Override
    public void spinToPrize(long prizeId) {
        // The presenter hears onSpinEnded once the wheel has landed on the prize.
        rouletteView.spinToPrize(prizeId, presenter::onSpinEnded);
    }

    @Override
    public void enableSpinButton() {
        spinButton.enable();
    }

    @Override
    public void disableSpinButton() {
        spinButton.disable();
    }

    @Override
    public void showError() {
        Toast.makeText(requireContext(), R.string.unknown_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void close() {
        // Closes the whole host activity, not just this fragment.
        requireActivity().finish();
    }

    @Override
    public boolean isActive() {
        // isAdded is checked first, since requireActivity throws when the fragment is detached.
        return isAdded() && !requireActivity().isFinishing();
    }
}
