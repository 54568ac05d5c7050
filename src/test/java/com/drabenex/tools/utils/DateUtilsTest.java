/*
 * Checks the text DateUtils.toElapsedTime gives for the span between two millisecond times, using
 * strings from the Robolectric application's resources.
 */
package com.drabenex.tools.utils;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    private final Resources resources = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void elapsedTimeShowsOnlyTheLargestUnit() {
        long minute = 60_000L;
        // Under a minute gives the moment text. Only the largest whole unit is kept: 125 minutes
        // gives 2 hours, and 3 days plus 5 minutes gives 3 days.
        assertEquals("A moment ago", DateUtils.toElapsedTime(resources, 0, 59_000));
        assertEquals("1 minute", DateUtils.toElapsedTime(resources, 0, minute));
        assertEquals("2 hours", DateUtils.toElapsedTime(resources, 0, 125 * minute));
        assertEquals("3 days", DateUtils.toElapsedTime(resources, 0, 3 * 24 * 60 * minute + 5 * minute));
        // A start later than the end gives the fallback text passed as the last argument.
        assertEquals("later", DateUtils.toElapsedTime(resources, minute, 0, "later"));
    }
}
