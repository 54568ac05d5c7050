/*
 * Base for tasks that fetch a single-question game: subclasses supply the request in
 * doInBackground, and onSuccess runs the parent handling first, then starts preloading the game's
 * images through Glide only if the activity can still be used. Overrides must call super, as
 * @CallSuper requires, so that both steps keep running.
 */
package com.drabenex.preguntados.classic.single.infrastructure;

import androidx.annotation.CallSuper;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.preguntados.classic.single.presentation.SingleQuestionActivity;
import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.mediadownloader.GlideImagesDownloader;
import com.drabenex.preguntados.mediadownloader.GlideImagesImplementation;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

public abstract class SingleQuestionGameRequestAsyncTask extends AuthDialogErrorManagedAsyncTask<SingleQuestionActivity, GameDTO> {

    @Override
    public abstract Object doInBackground() throws Exception;

    /**
     * An activity counts as alive only when it is non-null, not finishing and not destroyed; Glide
     * work started after any of these would target a dead context.
     */
    public final boolean isActivityAlive(FragmentActivity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    @Override
    @CallSuper
    public void onSuccess(SingleQuestionActivity activity, GameDTO gameDTO) {
        // The parent handling runs before the liveness check, so it happens even when the image
        // preload is skipped.
        super.onSuccess(activity, gameDTO);
        if (isActivityAlive(activity)) {
            GlideImagesImplementation.preload(gameDTO, activity, new GlideImagesDownloader(activity));
        }
    }
}
