/*
 * Checks a tutorial manager's per-step flags against one Robolectric application context. A step
 * stays pending until it is marked shown, and the dashboard's preference repository reads the same
 * opponent-selector flag. Reset brings the step back and clears the close-game mark, skipping the
 * intro publishes one bus event, and the free power-up offer ends after a power-up is used.
 */
package com.drabenex.preguntados.ui.tutorial;

import android.content.Context;

import com.drabenex.dashboard.infrastructure.PreferencesPreguntadosTutorialRepository;
import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.eventbus.EventBusModule;
import com.drabenex.preguntados.eventbus.core.EventBusEvent;

import io.reactivex.rxjava3.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TutorialManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The manager is obtained through TutorialManager_.getInstance_, and each check goes through
     * the same context, so a flag written by one call is what the next call reads.
     */
    private final TutorialManager manager = TutorialManager_.getInstance_(context);

    @Test
    public void aStepStaysPendingUntilShownForTheDashboardTooAndComesBackAfterReset() {
        // This repository is built on its own over the same context, yet its answer turns false
        // after the manager's setTutorialShowed, so both read one stored flag.
        PreferencesPreguntadosTutorialRepository dashboard = new PreferencesPreguntadosTutorialRepository(context);
        assertTrue(manager.mustShowTutorial(context, "tutorial_opponent_selector"));
        assertTrue(dashboard.mustShowOpponentSelectorTutorial());

        manager.setTutorialShowed(context, "tutorial_opponent_selector");
        // setTutorialShowed affects only the named step, since first_wrong_answer is still pending
        // afterwards; hasCloseGameTutorial turns true through markNewGameTutorialAsClosed.
        manager.markNewGameTutorialAsClosed(context);

        assertFalse(manager.mustShowTutorial(context, "tutorial_opponent_selector"));
        assertFalse(dashboard.mustShowOpponentSelectorTutorial());
        assertTrue(manager.mustShowTutorial(context, "first_wrong_answer"));
        assertTrue(manager.hasCloseGameTutorial(context));

        manager.reset(context);

        assertTrue(manager.mustShowTutorial(context, "tutorial_opponent_selector"));
        assertFalse(manager.hasCloseGameTutorial(context));
    }

    @Test
    public void skippingTheIntroClosesTheNewGameTutorialAndTellsTheDashboard() {
        // The observer subscribes before the skip so it records the event, and a count of 1 means
        // a single skipIntroTutorial call publishes exactly one event.
        TestObserver<EventBusEvent> bus = EventBusModule.getEventBus().observe().test();

        manager.skipIntroTutorial(context);

        assertFalse(manager.mustShowTutorial(context, "tutorial_new_game_button"));
        assertTrue(manager.hasCloseGameTutorial(context));
        bus.assertValueCount(1);
        assertEquals("intro_tutorial_skipped", bus.values().get(0).getType());
        bus.dispose();
    }

    @Test
    public void theFreePowerUpIsOfferedUntilAPowerUpIsUsed() {
        // hasFreePowerUp takes no context, so the context is placed in InstanceCache first;
        // flushing at the end removes it so the next test starts without it.
        InstanceCache.instance(Context.class, () -> context);
        assertTrue(manager.hasFreePowerUp());

        manager.powerUpUsed(context, 3);

        assertFalse(manager.hasFreePowerUp());
        InstanceCache.flush();
    }
}
