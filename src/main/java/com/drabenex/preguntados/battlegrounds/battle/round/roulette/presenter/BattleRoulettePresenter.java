/*
 * Loads the current battle on each resume and pushes it to the view in one pass: the roulette
 * target first, then both players' per-round correctness lists, both avatars, and the number of
 * the question about to be asked. Repository failures are logged and shown to the view as an
 * unknown error. When the view reports that the spin animation has ended, the presenter moves it
 * on to the question screen, so the question follows the spin.
 */
package com.drabenex.preguntados.battlegrounds.battle.round.roulette.presenter;

import com.drabenex.preguntados.battlegrounds.battle.round.roulette.BattleRouletteContract;
import com.drabenex.preguntados.battlegrounds.util.avatar.AppUser;
import com.drabenex.preguntados.frames.presentation.avatar.viewmodel.PlayerViewModelFactory;
import com.drabenex.preguntados.model.battlegrounds.battle.Battle;
import com.drabenex.preguntados.model.battlegrounds.battle.repository.get.GetCurrentBattleRepository;
import com.drabenex.preguntados.model.battlegrounds.opponent.BattleOpponent;
import com.drabenex.preguntados.model.battlegrounds.round.BattleRound;
import com.drabenex.preguntados.model.battlegrounds.round.BattleRoundResult;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import java.util.ArrayList;
import java.util.List;

public class BattleRoulettePresenter implements BattleRouletteContract.Presenter {

	private final BattleRouletteContract.View view;
	private final GetCurrentBattleRepository repository;
	private final AppUser user;
	private final ExceptionLogger exceptionLogger;
	private final PlayerViewModelFactory playerViewModelFactory;

	public BattleRoulettePresenter(BattleRouletteContract.View view, GetCurrentBattleRepository repository, AppUser user,
								   ExceptionLogger exceptionLogger, PlayerViewModelFactory playerViewModelFactory) {
		this.view = view;
		this.repository = repository;
		this.user = user;
		this.exceptionLogger = exceptionLogger;
		this.playerViewModelFactory = playerViewModelFactory;
	}

	@Override
	public void onResume() {
		repository.getActualBattle().subscribe(this::showBattle, this::onError);
	}

	private void showBattle(Battle battle) throws Exception{
		BattleRound nextRound = battle.getNextRound();
		view.startSpinningRoulette(nextRound.getQuestionCategory(), nextRound.isSurprise());

		view.showPlayerScore(battle.getRoundQuantity(), mapPlayerAnswers(battle.getRoundResultList()));
		view.showOpponentScore(battle.getRoundQuantity(), mapOpponentAnswers(battle.getRoundResultList()));

		showUser();
		showOpponent(battle.getOpponent());

		// The question number is one past the count of finished rounds, so with two round results
		// the header reads question 3.
		view.showQuestionNumber(battle.getRoundResultList().size() + 1);
	}

	private void showUser() {
		view.showUser(playerViewModelFactory.create(user));
	}

	private void showOpponent(BattleOpponent opponent) {
		view.showOpponent(playerViewModelFactory.create(opponent));
	}

	private void onError(Throwable throwable) {
		exceptionLogger.log(throwable);
		view.onUnknownError();
	}

	/**
	 * Keeps the order of the round result list, so index i on the scoreboard is round i; an empty
	 * list yields an empty list and every mark stays neutral.
	 */
	private List<Boolean> mapOpponentAnswers(List<BattleRoundResult> roundResultList) {
		List<Boolean> mappedOpponentAnswers = new ArrayList<>();
		for (BattleRoundResult roundResult : roundResultList) {
			mappedOpponentAnswers.add(roundResult.isOpponentAnswerCorrect());
		}
		return mappedOpponentAnswers;
	}

	private List<Boolean> mapPlayerAnswers(List<BattleRoundResult> roundResultList) {
		List<Boolean> mappedAnswers = new ArrayList<>();
		for (BattleRoundResult roundResult : roundResultList) {
			mappedAnswers.add(roundResult.isPlayerAnswerCorrect());
		}
		return mappedAnswers;
	}

	@Override
	public void onRouletteAnimationFinished() {
		view.showQuestionView();
	}
}
