package com.drabenex.preguntados.animations;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drabenex.animation.AnimationView;
import com.drabenex.animation.loader.Animations;
import com.drabenex.gamescommon.animations.AnimationsManager;
import com.drabenex.gamescommon.animations.IAnimatedView;
import com.drabenex.gamescommon.resources.ResourceManager;
import com.drabenex.preguntados.animations.atlas.AtlasAnimationAssetLoader;
import com.drabenex.preguntados.animations.atlas.AtlasAnimations;
import com.drabenex.preguntados.animations.atlas.LocalAtlasAnimation;
import com.drabenex.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Knows which of the app's local animations (the atlas animations and the ranking ones) have their
 * files on this device, and puts an animation or its static image into a container.
 * An animation's files are read from the assets, as AtlasAnimationAssetLoader opens them:
 * "animation/NAME/DENSITY/NAME" (DENSITY is the resource prefix of the screen, capped at the
 * animation's highest density). loadAnimations finds them; shouldShowAnimation is true only for
 * one that was found, so callers fall back to the static image for the others.
 */
public class AnimationsLoader {

    private static final String LOG_TAG = "AnimationsLoader";
    private static final String ASSETS_FOLDER = "animation/";

    protected Context context;
    protected AnimationsManager animationsManager;
    protected ResourceManager resourceManager;

    private final Set<Long> loadedAnimations = ConcurrentHashMap.newKeySet();

    protected AnimationsLoader() {
    }

    public AnimationsLoader(Context context, AnimationsManager animationsManager, ResourceManager resourceManager) {
        this.context = context;
        this.animationsManager = animationsManager;
        this.resourceManager = resourceManager;
    }

    /**
     * Looks for the files of every local animation and remembers the ones that are there.
     */
    public void loadAnimations() {
        List<ILocalAnimation> animations = new ArrayList<ILocalAnimation>(AtlasAnimations.getAllAnimations());
        animations.addAll(LocalAnimation.getAllAnimations());
        for (ILocalAnimation animation : animations) {
            if (hasFiles(animation)) {
                loadedAnimations.add(animation.getId());
                if (animation instanceof LocalAtlasAnimation) {
                    Animations.getInstance().register(animation.getName(),
                            new AtlasAnimationAssetLoader(context.getAssets(), (LocalAtlasAnimation) animation));
                }
            } else {
                loadedAnimations.remove(animation.getId());
            }
        }
    }

    public boolean shouldShowAnimation(ILocalAnimation animation) {
        return animation != null && loadedAnimations.contains(animation.getId());
    }

    public void showAnimation(ViewGroup container, ILocalAnimation animation) {
        showAnimation(container, animation, 1f);
    }

    /**
     * Each kind of animation calls back the method that shows it (showAtlasAnimation or
     * showNormalAnimation).
     */
    public void showAnimation(ViewGroup container, ILocalAnimation animation, float scale) {
        animation.show(container, this, scale);
    }

    public void showAtlasAnimation(ViewGroup container, LocalAtlasAnimation animation, float scale) {
        if (!shouldShowAnimation(animation)) {
            showLoadedAnimation(container, animation);
            return;
        }
        try {
            AnimationView animationView = new AnimationView(container.getContext(), animation.getName());
            animationView.setScale(scale);
            playAnimation(animationView, container);
        } catch (Exception | OutOfMemoryError e) {
            Logger.e(LOG_TAG, "Could not play animation " + animation.getName(), e);
        }
    }

    public void showNormalAnimation(ViewGroup container, LocalAnimation animation) {
        showLoadedAnimation(container, animation);
    }

    /**
     * Replaces what the container shows with the given drawable.
     */
    public void showStaticImage(ViewGroup container, int resourceId) {
        container.removeAllViews();
        ImageView image = new ImageView(container.getContext());
        image.setImageResource(resourceId);
        container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void stopAnimation(ViewGroup container) {
        for (IAnimatedView animatedView : animatedViews(container)) {
            animatedView.stop();
        }
    }

    public void resumeAnimation(ViewGroup container) {
        for (IAnimatedView animatedView : animatedViews(container)) {
            if (animatedView.getState() != IAnimatedView.AnimatedViewState.PLAYING) {
                animatedView.start();
            }
        }
    }

    /**
     * Puts the animated view into the container (alone), loads it and starts it.
     */
    protected void playAnimation(IAnimatedView animatedView, ViewGroup container) {
        container.removeAllViews();
        if (animatedView instanceof View) {
            container.addView((View) animatedView);
        }
        if (animatedView.getState() == IAnimatedView.AnimatedViewState.EMPTY) {
            animatedView.load();
        }
        animatedView.start();
    }

    /**
     * Puts the sprite player into the container (alone) and starts it.
     */
    protected void playAnimation(AnimationView animationView, ViewGroup container) {
        container.removeAllViews();
        container.addView(animationView);
        animationView.start();
    }

    /**
     * Only the atlas animations have a player (AnimationView); for the others the container is
     * left as it is.
     */
    private void showLoadedAnimation(ViewGroup container, ILocalAnimation animation) {
        if (!shouldShowAnimation(animation)) {
            Logger.d(LOG_TAG, "Animation not loaded: " + animation.getName());
            return;
        }
        Logger.d(LOG_TAG, "No player for animation " + animation.getName());
    }

    private List<IAnimatedView> animatedViews(ViewGroup container) {
        List<IAnimatedView> views = new ArrayList<IAnimatedView>();
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof IAnimatedView) {
                views.add((IAnimatedView) child);
            }
        }
        return views;
    }

    private boolean hasFiles(ILocalAnimation animation) {
        String name = animation.getName();
        String path = ASSETS_FOLDER + name + "/"
                + ResourceManager.getResourcePrefix(context, animation.getMaxScreenDensity()) + "/" + name;
        try {
            InputStream stream = context.getAssets().open(path);
            stream.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
