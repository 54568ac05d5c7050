/*
 * Loads an achievement's picture into an ImageView with a spinning placeholder, and retries every
 * five seconds after a failure while the view stays attached to a window. The caller chooses the
 * loader through ImageViewLoaderProvider, so the same retry logic serves any loader size or
 * styling. Only one loader is tracked at a time, and both a new load and cancel stop the one in
 * progress.
 */
package com.drabenex.preguntados.achievements.ui.view.populator;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.drabenex.gamescommon.datasource.dto.AchievementDTO;
import com.drabenex.preguntados.assets.dynamic.loader.ImageViewLoader;
import com.drabenex.preguntados.gacha.assets.AnimatedSpinnerDrawable;

public class AchievementImageViewPopulator {

    private ImageView imageView;
    private AchievementDTO achievement;
    private ImageViewLoaderProvider imageViewLoaderProvider;
    private ImageViewLoader imageViewLoader;
    /**
     * Milliseconds, as taken by postDelayed.
     */
    private static final int IMAGE_ERROR_REFRESH_INTERVAL = 5000;
    private AnimatedSpinnerDrawable animatedSpinnerDrawable;

    public AchievementImageViewPopulator(@NonNull ImageView imageView,
                                         @NonNull AchievementDTO achievement,
                                         @NonNull ImageViewLoaderProvider imageViewLoaderProvider) {
        this.imageView = imageView;
        this.achievement = achievement;
        this.imageViewLoaderProvider = imageViewLoaderProvider;
        this.animatedSpinnerDrawable = new AnimatedSpinnerDrawable(imageView.getContext());
    }

    public void cancel(){
        if(imageViewLoader !=null && imageViewLoader.isLoading()) {
            imageViewLoader.cancel();
        }
    }

    public void loadAchievementImage() {
        // Stops the previous load before replacing the loader, so a retry or a repeated call does
        // not leave two loads writing into the same view.
        if (imageViewLoader != null && imageViewLoader.isLoading()) {
            imageViewLoader.cancel();
        }
        imageViewLoader = imageViewLoaderProvider.createLoader(imageView, achievement);
        imageViewLoader.setPlaceholder(animatedSpinnerDrawable);
        imageViewLoader.load(new ImageViewLoader.Listener() {
            @Override
            public void onError() {
                // A null window token means the view is detached; then no retry is scheduled and
                // the retry chain ends. The check is repeated when the delayed task runs, because
                // the view may have been detached during the wait.
                if (imageView.getWindowToken() != null) {
                    imageView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (imageView != null && imageView.getWindowToken() != null) {
                                loadAchievementImage();
                            }
                        }
                    }, IMAGE_ERROR_REFRESH_INTERVAL);
                }
            }

            @Override
            public void onLoadSuccessful() {
                animatedSpinnerDrawable.stop();
            }
        });
        // Started after the load is requested; only onLoadSuccessful stops it.
        animatedSpinnerDrawable.start();
    }

    /**
     * Lets callers pick which loader, and so which size and styling, each attempt uses.
     */
    public interface ImageViewLoaderProvider {
        ImageViewLoader createLoader(ImageView imageView, AchievementDTO achievement);
    }
}
