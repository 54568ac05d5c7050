/*
 * Exercises AnimationsLoader with the Robolectric application and a new AnimationsManager per test
 * instance. The first test loads animations, then checks that both an atlas animation and a local
 * one are reported as not shown. showAnimation then leaves the container as it was, and
 * showStaticImage leaves a single ImageView in it. The second test uses a fake view that counts
 * load and start calls to follow play, resume and stop through the container holding it.
 */
package com.drabenex.preguntados.animations;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drabenex.gamescommon.animations.AnimationsManager;
import com.drabenex.gamescommon.animations.IAnimatedView;
import com.drabenex.preguntados.animations.atlas.AtlasAnimations;
import com.drabenex.preguntados.animations.atlas.GachaTutorialAtlasAnimation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AnimationsLoaderTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new test instance per test, so each test gets its own loader.
     */
    private final AnimationsLoader loader = new AnimationsLoader(context, new AnimationsManager(), null);

    @Test
    public void anAnimationWithoutFilesIsNotShownSoTheStaticImageTakesItsPlace() {
        GachaTutorialAtlasAnimation animation = AtlasAnimations.TUTORIAL_GACHA_01;
        FrameLayout container = new FrameLayout(context);
        View previous = new View(context);
        container.addView(previous);

        // Loading runs before the checks, and afterwards both animations still report false.
        loader.loadAnimations();

        assertFalse(loader.shouldShowAnimation(animation));
        assertFalse(loader.shouldShowAnimation(LocalAnimation.RANKING_01));
        loader.showAnimation(container, animation);
        // The previous child is still at index 0.
        assertSame(previous, container.getChildAt(0));

        loader.showStaticImage(container, animation.getStaticResourceId());
        // showStaticImage replaces the old child: exactly one child remains, and it is an
        // ImageView.
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof ImageView);
    }

    @Test
    public void aPlayedAnimationStopsAndResumesWithItsContainer() {
        FrameLayout container = new FrameLayout(context);
        container.addView(new View(context));
        FakeAnimatedView animatedView = new FakeAnimatedView(context);

        // Playing replaces the container's existing view with the animated view, and loads it
        // once.
        loader.playAnimation(animatedView, container);
        assertEquals(1, container.getChildCount());
        assertSame(animatedView, container.getChildAt(0));
        assertEquals(1, animatedView.loads);
        assertEquals(IAnimatedView.AnimatedViewState.PLAYING, animatedView.getState());

        // The view is already PLAYING, which only start sets, so starts staying at 1 shows that
        // resuming a playing view does not start it again.
        loader.resumeAnimation(container);
        assertEquals(1, animatedView.starts);

        loader.stopAnimation(container);
        assertEquals(IAnimatedView.AnimatedViewState.LOADED, animatedView.getState());
        // After stop the state is LOADED, and resume starts it again (2) without another load (1).
        loader.resumeAnimation(container);
        assertEquals(2, animatedView.starts);
        assertEquals(1, animatedView.loads);
    }

    /**
     * Only load, start and stop change state, and only load and start are counted; the other
     * members return zero or do nothing.
     */
    private static final class FakeAnimatedView extends View implements IAnimatedView {
        /**
         * Begins EMPTY, so PLAYING can only come from a start call.
         */
        private AnimatedViewState state = AnimatedViewState.EMPTY;
        private int loads;
        private int starts;

        FakeAnimatedView(Context context) {
            super(context);
        }

        @Override public void load() { loads++; state = AnimatedViewState.LOADED; }
        @Override public void start() { starts++; state = AnimatedViewState.PLAYING; }
        @Override public void stop() { state = AnimatedViewState.LOADED; }
        @Override public long getDuration() { return 0; }
        @Override public int getVersion() { return 0; }
        @Override public AnimatedViewState getState() { return state; }
        @Override public void setAnimatedViewType(AnimatedViewType type) { }
        @Override public void skipTo(int pos) { }
    }
}
