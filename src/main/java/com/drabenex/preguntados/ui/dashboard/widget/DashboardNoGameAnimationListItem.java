/*
 * A list item that plays the tutorial-spin atlas animation when the loader allows it, and
 * otherwise shows a static image. It starts the animation, or falls back to the image, whenever
 * its window becomes visible or populateViews is called. It stops the current animation when the
 * window is hidden. Each start builds a new AnimationView that replaces the container's children.
 */
package com.drabenex.preguntados.ui.dashboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.drabenex.animation.AnimationView;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.animations.AnimationsLoader;
import com.drabenex.preguntados.animations.AnimationsLoaderProvider;
import com.drabenex.preguntados.animations.atlas.AtlasAnimations;
import com.drabenex.preguntados.utils.exception.PreguntadosExceptionLogger;

public class DashboardNoGameAnimationListItem extends RelativeLayout {

    protected AnimationsLoader animationsLoader;
    protected ImageView animationImage;
    protected RelativeLayout animationContainer;
    /**
     * Holds the last view built by createAnimationView, even if its start then threw. It stays
     * null until one is built, so stopAnimation does nothing before that.
     */
    private AnimationView animationView;

    public DashboardNoGameAnimationListItem(Context context) {
        super(context);
        initViews(context);
    }

    public DashboardNoGameAnimationListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        animationsLoader = AnimationsLoaderProvider.provide();

        inflate(context, R.layout.list_item_dashboard_no_game_animation, this);

        animationContainer = findViewById(R.id.animation_container);
        animationImage = findViewById(R.id.animation_image);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            startAnimationOrShowStatic();
        } else {
            stopAnimation();
        }
    }

    private void startAnimationOrShowStatic() {
        tryStartAnimationOrElse(this::showStaticImage);
    }

    public void populateViews() {
        startAnimationOrShowStatic();
    }

    public void showStaticImage() {
        animationImage.setVisibility(View.VISIBLE);
    }

    public void stopAnimation() {
        if (animationView != null) {
            animationView.stop();
        }
    }

    public void tryStartAnimationOrElse(Runnable elseCondition) {
        // The fallback runs when the loader does not allow the animation, or when building or
        // starting it throws. In the second case the exception is logged first.
        if (animationsLoader.shouldShowAnimation(AtlasAnimations.TUTORIAL_SPIN)) {
            try {
                animationView = createAnimationView();
                animationView.start();
            } catch (Exception e) {
                new PreguntadosExceptionLogger().log(e);
                elseCondition.run();
            }
        } else {
            elseCondition.run();
        }
    }

    @NonNull
    private AnimationView createAnimationView() throws Exception {
        AnimationView animationView = new AnimationView(getContext(), AtlasAnimations.TUTORIAL_SPIN.getName());
        animationView.setAutoScale(true);
        animationView.setAdjustViewBounds(true);

        // Clearing the container first keeps repeated starts from piling up views, so it only ever
        // holds the newest AnimationView.
        animationContainer.removeAllViews();
        animationContainer.addView(animationView);
        return animationView;
    }
}
