/*
 * Each call to check builds a new LastCheck from the provider, with a user id supplier and a tag.
 * Later instances still see an updateToNow made through an earlier one, so the time is stored
 * outside the instance. The stored time is kept separately for each pair of user id and tag.
 */
package com.drabenex.preguntados.placements;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.drabenex.preguntados.time.duration.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The "seen since" checks that the mode badges and notifications keep per user and mode (tag).
 * Java, since LastCheckProvider is internal to the main module.
 */
@RunWith(RobolectricTestRunner.class)
public class LastCheckTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private LastCheck check(long userId, String tag) {
        // The user id reaches the provider as a lambda, so this check is bound to the id it was
        // created for.
        return LastCheckProvider.INSTANCE.createLastCheckService(context, () -> userId, tag);
    }

    @Test
    public void aCheckLastsItsPeriodForItsOwnUserAndModeOnly() throws InterruptedException {
        Duration hour = Duration.Companion.hours(1);
        // A check that was never updated counts as expired for any period.
        assertTrue(check(7L, "tug_of_war").hasExpired(hour));

        check(7L, "tug_of_war").updateToNow();
        assertFalse(check(7L, "tug_of_war").hasExpired(hour));
        // Sleeping 20 ms makes the update older than the 10 ms period, while it is still well
        // inside the hour checked just before.
        Thread.sleep(20);
        assertTrue(check(7L, "tug_of_war").hasExpired(Duration.Companion.millis(10)));

        // The update for user 7 and "tug_of_war" does not affect another tag for the same user, or
        // the same tag for another user.
        assertTrue(check(7L, "pic_duel").hasExpired(hour));
        assertTrue(check(8L, "tug_of_war").hasExpired(hour));
    }
}
