/*
 * Tests the placements filter provided by PreguntadosInAppUpdates. In a fresh test environment
 * where no update has been started, it must exclude the pill named APP_UPDATER and include others,
 * such as LADDER. setUp registers the Robolectric application as the Context in InstanceCache
 * before the filter is provided.
 */
package com.drabenex.preguntados.inappupdates;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.drabenex.placements.PlacementsModule;
import com.drabenex.placements.di.FilterService;
import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The dashboard's update pill: the placements filter the start registers (PlacementsInitializer). */
@RunWith(RobolectricTestRunner.class)
public class InAppUpdatesPillFilterServiceTest {

    @Before
    public void setUp() {
        InstanceCache.instance(Context.class, RuntimeEnvironment::getApplication);
    }

    @Test
    public void theUpdatePillIsLeftOutWhileNoUpdateIsUnderWayAndOtherPillsStay() {
        FilterService filter = PreguntadosInAppUpdates.provideInAppUpdatesPillFilterService();

        assertFalse(filter.evaluateToInclude(pill("APP_UPDATER")));
        assertTrue(filter.evaluateToInclude(pill("LADDER")));
    }

    private static PlacementsModule.Pill pill(String name) {
        // The two pills checked differ only in their name, so the name alone decides whether each
        // is included.
        return new PlacementsModule.Pill("1", name, "", "", false, false, null);
    }
}
