/*
 * Checks that the scroll view's polling task reports a stop once when the scroll position holds
 * still, and then schedules nothing more.
 */
package com.drabenex.gamescommon.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ResponsiveScrollViewTest {

    @Test
    public void aScrollThatStopsBelowTheTopIsReportedOnceAndThePollingEnds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ResponsiveScrollView scrollView = new ResponsiveScrollView(activity, null);
        View content = new View(activity);
        content.setMinimumHeight(5000);
        scrollView.addView(content);
        activity.setContentView(scrollView);
        // Runs the pending layout so the view has a height and can scroll.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // A one-element array lets the lambda count calls.
        int[] stops = {0};
        scrollView.setOnScrollStoppedListener(() -> stops[0]++);

        scrollView.scrollTo(0, 300);
        // Starts the polling, and idling for a second then runs every delayed check.
        scrollView.startScrollerTask();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(300, scrollView.getScrollY());
        assertEquals(1, stops[0]);
        // Duration.ZERO from the shadow looper means no task is left queued, so the polling
        // stopped.
        assertEquals(Duration.ZERO, ShadowLooper.shadowMainLooper().getNextScheduledTaskTime());
    }
}
