/*
 * Checks the two load listeners that GachaCardImageView is wired with, calling their callbacks
 * directly under Robolectric instead of loading an image. A failed card load must be passed on to
 * the caller's listener and leave a click listener on the view, so a tap can retry. A successful
 * envelope load must be passed on and leave the view without one.
 */
package com.drabenex.preguntados.gacha.assets;

import com.drabenex.preguntados.assets.dynamic.loader.ImageViewLoader;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GachaCardImageViewRetryTest {

    /**
     * Counts each callback, so the tests can tell which one the listener under test forwarded.
     */
    private static class RecordingListener implements ImageViewLoader.Listener {
        int errors;
        int successes;

        @Override
        public void onError() {
            errors++;
        }

        @Override
        public void onLoadSuccessful() {
            successes++;
        }
    }

    private final GachaCardImageView view = new GachaCardImageView(RuntimeEnvironment.getApplication());
    private final RecordingListener caller = new RecordingListener();

    @Test
    public void aFailedCardLoadTellsTheCallerAndMakesTheViewTappableToRetry() {
        // The same view fills both view arguments and the recorder fills both listener arguments,
        // so any forwarded callback lands in caller's counts.
        ImageViewLoader.Listener listener = new CardLoadListener(view, view, caller, new GachaCardDTO(), CardSize.SMALL, caller);

        listener.onError();

        assertEquals(1, caller.errors);
        assertTrue(view.hasOnClickListeners());
    }

    @Test
    public void aSuccessfulEnvelopeLoadTellsTheCallerAndLeavesNoRetry() {
        ImageViewLoader.Listener listener = new ClosedEnvelopeListener(view, view, caller, CardSize.SMALL);

        listener.onLoadSuccessful();

        assertEquals(1, caller.successes);
        assertEquals(0, caller.errors);
        assertFalse(view.hasOnClickListeners());
    }
}
