/*
 * Background task that reloads one game by id for the results activity, with a loading dialog
 * shown from start to finish. On success, the game is stored on the activity and pushed to the
 * fragment tagged "main_tag" if one exists. On error code 305, the task turns off its error
 * display and closes the activity before the base error handling runs.
 */
package com.drabenex.preguntados.ui.game.duelmode;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.datasource.errorhandler.PreguntadosException;
import com.drabenex.preguntados.ui.game.GameRequestAsyncTask;
import com.drabenex.preguntados.utils.FragmentUtils;

class DuelModeResultsActivity$1 extends GameRequestAsyncTask {

	public GameDTO fetchGame() throws Exception
	{
		// blockingGet waits on the worker thread until the data source returns the game or throws,
		// and any exception goes to onGameError.
		return activity.dataSource.getGame(gameId).blockingGet();
	}

	@Override
	protected void onGameError(FragmentActivity fragmentActivity, Exception exception)
	{
		// The loading dialog is hidden on error here and on success in onGameLoaded, so it never
		// stays up.
		FragmentUtils.showLoadingDialog(fragmentActivity.getSupportFragmentManager(), false);
		// setShowError(false) is called before the base handler, so the base handler sees the flag
		// already changed.
		if (exception instanceof PreguntadosException && ((PreguntadosException) exception).getCode() == 305)
		{
			setShowError(false);
			activity.finish();
		}
		super.onGameError(fragmentActivity, exception);
	}

	@Override
	protected void onGameLoaded(FragmentActivity fragmentActivity, GameDTO result)
	{
		super.onGameLoaded(fragmentActivity, result);
		FragmentUtils.showLoadingDialog(fragmentActivity.getSupportFragmentManager(), false);
		activity.game = result;
		DuelModeResultsFragment fragment = (DuelModeResultsFragment) fragmentActivity.getSupportFragmentManager().findFragmentByTag("main_tag");
		// Without the results fragment only activity.game is refreshed, and the fragment gets
		// nothing.
		if (fragment != null)
		{
			fragment.updateGameDto(activity.game);
		}
	}

	@Override
	protected void onPreExecute(FragmentActivity fragmentActivity)
	{
		super.onPreExecute(fragmentActivity);
		FragmentUtils.showLoadingDialog(fragmentActivity.getSupportFragmentManager(), true);
	}

	@Override
	public Object doInBackground()
		throws Exception
	{
		return fetchGame();
	}

	@Override
	protected void onPostExecute(FragmentActivity context, GameDTO result)
	{
		// Success handling is delegated to onGameLoaded, which also runs the base class's loaded
		// logic first.
		onGameLoaded(context, result);
	}

	/**
	 * Set once in the constructor; the task reads the activity's dataSource and writes its game
	 * field.
	 */
	final DuelModeResultsActivity activity;
	final long gameId;

	DuelModeResultsActivity$1(DuelModeResultsActivity resultsActivity, long id)
	{
		super();
		activity = resultsActivity;
		gameId = id;
	}
}
