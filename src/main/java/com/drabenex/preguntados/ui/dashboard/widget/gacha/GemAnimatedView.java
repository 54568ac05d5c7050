/*
 * Shows a gem icon. When the animation loader allows the shining-gem atlas animation, the icon is
 * replaced by a looping AnimationView; otherwise, or if creating it fails, the static image is
 * shown. A created animation runs only while the window is visible.
 */
package com.drabenex.preguntados.ui.dashboard.widget.gacha;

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

import com.annimon.stream.Optional;

public class GemAnimatedView extends RelativeLayout {

    /**
     * This stays empty unless createGemAnimation returned, so the visibility handler does nothing
     * in the static-image case.
     */
    private Optional<AnimationView> animationView;
    private RelativeLayout gemContainer;
    private ImageView gemImage;

    public GemAnimatedView(Context context) {
        super(context);
        init();
    }

    public GemAnimatedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * OutOfMemoryError is an Error and not an Exception, so it needs its own catch. Either failure
     * reveals the static image. animationView is assigned only after createGemAnimation succeeds.
     */
    private void loadAnimation() {
        if (AnimationsLoaderProvider.provide().shouldShowAnimation(AtlasAnimations.SHINNING_GEM)) {
            try {
                animationView = Optional.of(createGemAnimation());
                gemContainer.removeAllViews();
                gemContainer.addView(animationView.get());
            } catch (Exception e) {
                logError(e);
            } catch (OutOfMemoryError e) {
                logError(e);
            }
        } else {
            gemImage.setVisibility(VISIBLE);
        }
    }

    @NonNull
    private AnimationView createGemAnimation() throws Exception, OutOfMemoryError {
        AnimationView gemAnimation = new AnimationView(getContext(), AtlasAnimations.SHINNING_GEM.getName());
        // The view's layout params are resized to the nav-bar gem icon dimensions. With
        // setOneShot(false) the animation loops.
        ViewGroup.LayoutParams layoutParams = gemAnimation.getLayoutParams();
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.navbar_gem_icon_width);
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.navbar_gem_icon_height);
        gemAnimation.setAutoScale(true);
        gemAnimation.setOneShot(false);
        return gemAnimation;
    }

    private void init() {
        inflate(getContext(), R.layout.view_dashboard_animated_gem, this);
        animationView = Optional.empty();
        gemContainer = findViewById(R.id.gem_container);
        gemImage = findViewById(R.id.gem_image);
        loadAnimation();
    }

    /**
     * Starting and stopping with window visibility keeps the loop from running while the window is
     * not visible.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        if (visibility == VISIBLE) {
            animationView.ifPresent(AnimationView::start);
        } else {
            animationView.ifPresent(AnimationView::stop);
        }
    }

    /**
     * Both overloads log the error and show the static gem as the fallback.
     */
    private void logError(Exception e) {
        Logger.e("GemAnimatedView", e.toString());
        gemImage.setVisibility(VISIBLE);
    }

    private void logError(OutOfMemoryError e) {
        Logger.e("GemAnimatedView", e.toString());
        gemImage.setVisibility(VISIBLE);
    }
}
