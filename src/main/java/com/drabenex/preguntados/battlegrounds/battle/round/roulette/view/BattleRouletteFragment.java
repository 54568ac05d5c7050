/*
 * Android fragment that hosts the battle roulette: it builds its presenter when attached, inflates
 * and binds the wheel, two scoreboards, avatars, names and question header, and asks the presenter
 * for data on every resume. The presenter calls back to spin the wheel toward a category slot.
 * When the wheel stops, the fragment hands control back to the presenter, which routes to the
 * hosting round activity's question view. Errors show a toast and open the battlegrounds room.
 */
package com.drabenex.preguntados.battlegrounds.battle.round.roulette.view;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.gamescommon.sounds.SoundManager_;
import com.drabenex.preguntados.battlegrounds.battle.round.BattleRoundActivity;
import com.drabenex.preguntados.battlegrounds.battle.round.roulette.BattleRouletteContract;
import com.drabenex.preguntados.battlegrounds.battle.round.roulette.presenter.BattleRoulettePresenter;
import com.drabenex.preguntados.battlegrounds.battle.round.roulette.view.widget.BattleRouletteView;
import com.drabenex.preguntados.battlegrounds.battle.round.roulette.view.widget.BattleScoreBoardView;
import com.drabenex.preguntados.battlegrounds.room.view.BattlegroundsRoomActivity;
import com.drabenex.preguntados.battlegrounds.util.avatar.AppUser;
import com.drabenex.preguntados.frames.presentation.avatar.ProfileFrameView;
import com.drabenex.preguntados.frames.presentation.avatar.viewmodel.PlayerViewModel;
import com.drabenex.preguntados.frames.presentation.avatar.viewmodel.PlayerViewModelFactoryProvider;
import com.drabenex.preguntados.model.battlegrounds.battle.repository.BattleRepositoryFactory;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.utils.StatusBarUtils;
import com.drabenex.preguntados.utils.exception.PreguntadosExceptionLogger;

import java.util.List;
import java.util.Locale;

public class BattleRouletteFragment extends Fragment implements BattleRouletteContract.View {

	BattleRouletteContract.Presenter presenter;

	private BattleRouletteView roulette;
	private BattleScoreBoardView playerScoreBoard;
	private BattleScoreBoardView opponentScoreBoard;
	private ProfileFrameView playerAvatar;
	private ProfileFrameView opponentAvatar;
	private TextView playerName;
	private TextView opponentName;
	private TextView questionHeader;
	SoundManager soundManager;

	public static Fragment newInstance() {
		return new BattleRouletteFragment();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		soundManager = SoundManager_.getInstance_(context);
		// Created in onAttach so the presenter exists before onResume, which calls it without a
		// null check.
		presenter = createPresenter();
	}

	private BattleRouletteContract.Presenter createPresenter() {
		AppUser user = new AppUser(getContext());
		PreguntadosExceptionLogger logger = new PreguntadosExceptionLogger();
		return new BattleRoulettePresenter(this, BattleRepositoryFactory.provideGetCachedGetCurrentBattleRepository(),
				user, logger, PlayerViewModelFactoryProvider.provide());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_battle_roulette, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Decoding the full background image can run out of memory; the fallback paints a solid
		// colour instead and reports the error, so the screen still opens.
		try {
			view.setBackgroundResource(R.drawable.battleground_background);
		} catch (OutOfMemoryError ex) {
			view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.petroleum));
			Crashlytics.logException(ex);
		}
		bindViews(view);
	}

	private void bindViews(View view) {
		roulette = view.findViewById(R.id.roulette);
		playerScoreBoard = view.findViewById(R.id.player_score_board);
		opponentScoreBoard = view.findViewById(R.id.opponent_score_board);
		playerAvatar = view.findViewById(R.id.player_avatar);
		opponentAvatar = view.findViewById(R.id.opponent_avatar);
		playerName = view.findViewById(R.id.player_name);
		opponentName = view.findViewById(R.id.opponent_name);
		questionHeader = view.findViewById(R.id.question_header_textview);
	}

	@Override
	public void onResume() {
		super.onResume();
		StatusBarUtils.changeStatusBarColor(getActivity(), R.color.aqua_dark);
		// Views are bound in onViewCreated, which runs before onResume, so the presenter's
		// callbacks find the widgets in place.
		presenter.onResume();
	}

	@Override
	public void startSpinningRoulette(String category, boolean isSurprise) {
		soundManager.play(R.raw.sfx_ruleta_giro);
		// index 6 is the surprise slot, also used for unknown categories
		int index = isSurprise ? 6 : categoryIndex(category);
		// The spin end goes to the presenter, which leads to showQuestionView, and each arrow step
		// between categories plays a short sound.
		roulette.startSpin(index, new BattleRouletteView.SpinListener() {
			@Override
			public void onSpinFinished() {
				presenter.onRouletteAnimationFinished();
			}

			@Override
			public void onArrowChangingCategory() {
				soundManager.play(R.raw.sfx_lift);
			}
		});
	}

	/**
	 * Maps the category name to its wheel slot, 0 to 5 in the order listed, and any other name
	 * falls to slot 6. A null name throws NullPointerException from the string switch, so it is
	 * only reached with isSurprise false and a non-null category.
	 */
	private int categoryIndex(String questionCategory) {
		switch (questionCategory){
			case "ENTERTAINMENT":
				return 0;
			case "ARTS":
				return 1;
			case "SPORTS":
				return 2;
			case "HISTORY":
				return 3;
			case "SCIENCE":
				return 4;
			case "GEOGRAPHY":
				return 5;
		}
		return 6;
	}

	/**
	 * Assumes the host is BattleRoundActivity; under any other activity the cast throws
	 * ClassCastException.
	 */
	@Override
	public void showQuestionView() {
		((BattleRoundActivity) getActivity()).navigateToQuestionView();
	}

	@Override
	public void showPlayerScore(int roundQuantity, List<Boolean> playerResult) {
		// Both scoreboards receive the same round count, so their rows line up mark for mark.
		playerScoreBoard.bind(roundQuantity, playerResult);
	}

	@Override
	public void showOpponentScore(int roundQuantity, List<Boolean> opponentResult) {
		opponentScoreBoard.bind(roundQuantity, opponentResult);
	}

	@Override
	public void showQuestionNumber(int number) {
		String question = getString(R.string.question) + " " + String.valueOf(number);
		// Locale.US keeps the upper-casing independent of the device language; for number 3 the
		// header becomes the localized word for question, a space and 3, all in capitals.
		questionHeader.setText(question.toUpperCase(Locale.US));
	}

	@Override
	public void showOpponent(PlayerViewModel opponent) {
		opponentAvatar.display(opponent);
		opponentName.setText(opponent.playerName());
	}

	@Override
	public void showUser(PlayerViewModel user) {
		playerAvatar.display(user);
		playerName.setText(user.playerName());
	}

	@Override
	public void onUnknownError() {
		Toast.makeText(getContext(), R.string.unknown_error, Toast.LENGTH_LONG).show();
		// Opens the room screen after the toast; the current activity is not finished here.
		startActivity(BattlegroundsRoomActivity.newIntent(getContext()));
	}
}
