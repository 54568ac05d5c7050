package com.drabenex.preguntados.ui.newgame.duelmode;

import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.datasource.CommonDataSource;
import com.drabenex.gamescommon.datasource.dto.SuggestedOpponentDTO;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

/**
 * Searches all the game's users whose name matches a pattern (the new duel's "search all users")
 * and hands the result to the callback; a search still running is cancelled by the next one.
 */
public class SearchOpponentsHelper {

    private final CommonDataSource dataSource;
    private AuthDialogErrorManagedAsyncTask<Fragment, SuggestedOpponentDTO> searchTask;

    public SearchOpponentsHelper(CommonDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public void searchByPattern(Fragment host, final String pattern, final IGetOpponentsTaskCallback callback) {
        if (searchTask != null && !searchTask.isFinished()) {
            searchTask.cancel();
        }
        searchTask = new AuthDialogErrorManagedAsyncTask<Fragment, SuggestedOpponentDTO>() {
            @Override
            public SuggestedOpponentDTO doInBackground() throws Exception {
                return dataSource.searchUsers(pattern);
            }

            @Override
            protected void onPostExecute(Fragment fragment, SuggestedOpponentDTO result) {
                super.onPostExecute(fragment, result);
                callback.onTaskComplete(result);
            }
        };
        searchTask.execute(host);
    }

    public interface IGetOpponentsTaskCallback {
        void onTaskComplete(SuggestedOpponentDTO dto);
    }
}
