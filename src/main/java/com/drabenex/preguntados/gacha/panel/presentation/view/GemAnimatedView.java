/*
 * Shows a gem that is animated when it can be. On construction it inflates its layout, finds the
 * container and the static image, then tries to put a looping shining-gem animation into the
 * container. If that animation is switched off, or building it throws or runs out of memory, the
 * static image is made visible instead. Any animation that was created is then started when the
 * window becomes visible and stopped when it is hidden.
 */
package com.drabenex.preguntados.gacha.panel.presentation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.drabenex.animation.AnimationView;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.animations.AnimationsLoaderProvider;
import com.drabenex.preguntados.animations.atlas.AtlasAnimations;
import com.drabenex.utils.Logger;

import java.util.Optional;

public class GemAnimatedView extends RelativeLayout {

    private ImageView mGemImageView;
    /**
     * Holds an animation view only once one was created; on the fallback path it stays empty, so
     * window visibility changes do nothing.
     */
    private Optional<AnimationView> animationViewOptional;
    private RelativeLayout gemContainer;

    public GemAnimatedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void loadGemAnimation() {
        if (AnimationsLoaderProvider.provide().shouldShowAnimation(AtlasAnimations.SHINNING_GEM)) {
            try {
                animationViewOptional = Optional.of(createGemAnimationView());
                gemContainer.removeAllViews();
                gemContainer.addView(animationViewOptional.get());
            } catch (Exception | OutOfMemoryError e) {
                Logger.e("GemAnimatedView", e.toString());
                mGemImageView.setVisibility(VISIBLE);
            }
        } else {
            mGemImageView.setVisibility(VISIBLE);
        }
    }

    @NonNull
    private AnimationView createGemAnimationView() throws Exception, OutOfMemoryError {
        AnimationView gemView = new AnimationView(getContext(), AtlasAnimations.SHINNING_GEM.getName());
        // If the animation view has no layout params yet, the next line throws, and
        // loadGemAnimation's catch then falls back to the image.
        ViewGroup.LayoutParams layoutParams = gemView.getLayoutParams();
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.navbar_gem_icon_width);
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.navbar_gem_icon_height);
        gemView.setAutoScale(true);
        gemView.setOneShot(false);
        return gemView;
    }

    public GemAnimatedView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_dashboard_animated_gem, this);
        // Set before loading so the field is never null on the fallback path; the two lookups must
        // also come first, because loading uses both.
        animationViewOptional = Optional.empty();
        gemContainer = (RelativeLayout) findViewById(R.id.gem_container);
        mGemImageView = (ImageView) findViewById(R.id.gem_image);
        loadGemAnimation();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            animationViewOptional.ifPresent(AnimationView::start);
        } else {
            animationViewOptional.ifPresent(AnimationView::stop);
        }
    }

}
