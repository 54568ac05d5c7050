/*
 * Defines the two sides of the battle roulette screen: the view reports resume and spin end to the
 * presenter, which answers with a category spin, scores, avatars, question number or an error.
 */
package com.drabenex.preguntados.battlegrounds.battle.round.roulette;

import com.drabenex.preguntados.frames.presentation.avatar.viewmodel.PlayerViewModel;

import java.util.List;

public interface BattleRouletteContract {
	
	interface Presenter {

		void onResume();

		void onRouletteAnimationFinished();
	}

	interface View {

		void startSpinningRoulette(String category, boolean isSurprise);

		void showQuestionView();

		void showPlayerScore(int roundQuantity, List<Boolean> playerResult);

		void showOpponentScore(int roundQuantity, List<Boolean> opponentResult);

		void showQuestionNumber(int number);

		void showOpponent(PlayerViewModel opponent);

		void showUser(PlayerViewModel user);

		void onUnknownError();
	}

}
