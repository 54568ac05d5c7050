/*
 * Creates a friend duel through the owning activity's data source and applies the result to that
 * activity. onPreExecute shows a loading dialog, doInBackground calls createGame, which blocks
 * until newGame yields a GameDTO, and onSuccess or onError hides the dialog. On success it logs
 * analytics, stores the game as the activity's startingDuel and, for duel games, shows the
 * confirmation fragment.
 */
package com.drabenex.preguntados.ui.newgame.duelmode;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.preguntados.analytics.DefaultCreateGameAnalyticsTracker;
import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.datasource.dto.GameRequestDTO;
import com.drabenex.preguntados.datasource.dto.enums.GameType;
import com.drabenex.preguntados.ui.game.GameRequestAsyncTask;
import com.drabenex.preguntados.ui.newgame.randomduel.ConfirmNewDuelFragment;
import com.drabenex.preguntados.utils.FragmentUtils;

class NewDuelModeActivity$1 extends GameRequestAsyncTask {
	final NewDuelModeActivity activity;
	final GameRequestDTO gameSpecification;

	NewDuelModeActivity$1(NewDuelModeActivity activity,
			GameRequestDTO gameSpecification) {

		super();
		this.activity = activity;
		this.gameSpecification = gameSpecification;
	}

	@Override
	public Object doInBackground() throws Exception {
		return createGame();
	}

	@Override
	protected void onPreExecute(FragmentActivity fragmentActivity) {
		super.onPreExecute(fragmentActivity);
		FragmentUtils.showLoadingDialog(
				fragmentActivity.getSupportFragmentManager(), true);
	}

	public GameDTO createGame() {
		// blockingGet holds the calling thread until newGame emits, and a failure is thrown out of
		// doInBackground.
		return this.activity.dataSource.newGame(gameSpecification).blockingGet();
	}

	@Override
	public void onSuccess(FragmentActivity context, GameDTO game) {
		super.onSuccess(context, game);

		FragmentUtils.showLoadingDialog(
				context.getSupportFragmentManager(), false);

		ConfirmNewDuelFragment newDuelConfirmationFragment = ConfirmNewDuelFragment
				.getNewDuelConfirmationFragment(game);

		// The invited count is the duel's player count minus one, so a game with four duel players
		// reports 3.
		activity.trackDuelCreated(
				game.getDuelPlayers().size() - 1,
				activity.credentialsManager.getNationality());
		new DefaultCreateGameAnalyticsTracker(context)
				.trackNewGame(
						game,
						"friend",
						((NewDuelModeActivity) context).from, game.getOriginalReferral(), game.getOriginalOpponentType());

		// This is set before the type check, so back presses on the activity offer to reject the
		// duel even when no confirmation fragment is added.
		activity.startingDuel = game;
		if ((game.getGameType() != null)
				&& (game.getGameType().equals(GameType.DUEL_GAME))) {
			activity.addFragment(newDuelConfirmationFragment,
					"confirm_new_duel_fragment", false);
		}

	}

	@Override
	public void onError(FragmentActivity context, Exception exception) {
		super.onError(context, exception);
		FragmentUtils.showLoadingDialog(context.getSupportFragmentManager(),
				false);
	}
}
