package com.drabenex.preguntados.ui.game;

import androidx.annotation.CallSuper;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.mediadownloader.GlideImagesDownloader;
import com.drabenex.preguntados.mediadownloader.GlideImagesImplementation;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

public abstract class GameRequestAsyncTask extends AuthDialogErrorManagedAsyncTask<FragmentActivity, GameDTO> {

    private boolean isActivityUsable(FragmentActivity activity) {
        // Preloading is skipped once the activity is finishing or destroyed, since its screen will
        // not show the images.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    @Override
    public abstract Object doInBackground() throws Exception;

    @CallSuper
    @Override
    public void onSuccess(FragmentActivity activity, GameDTO result) {
        // The parent handling always runs first; image preloading only follows it.
        super.onSuccess(activity, result);
        if (isActivityUsable(activity))
            GlideImagesImplementation.preload(result, activity, new GlideImagesDownloader(activity));
    }

    /**
     * The older duel screens' hook for the loaded game; their tasks call it from onPostExecute.
     */
    protected void onGameLoaded(FragmentActivity activity, GameDTO game) {
    }

    /**
     * The older duel screens' hook for a failed request, called before the error is shown (it may turn the message off).
     */
    protected void onGameError(FragmentActivity activity, Exception exception) {
    }

    @Override
    protected void onException(FragmentActivity activity, Exception exception) {
        onGameError(activity, exception);
        super.onException(activity, exception);
    }
}
