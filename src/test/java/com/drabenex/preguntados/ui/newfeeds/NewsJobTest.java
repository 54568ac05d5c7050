package com.drabenex.preguntados.ui.newfeeds;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.jobs.AppStart;
import com.drabenex.preguntados.profile.JobSteps;
import com.drabenex.preguntados.splash.DeviceStartedApplication;
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * From the start, the Dart side's news link opens the news screen; with no news service behind this
 * build (Braze has no key here) it says that there is no news.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApplication.class)
public class NewsJobTest {

    @Test
    public void theNewsLinkOpensTheNewsScreen() {
        DashboardTabsActivity dashboard = new AppStart().register("nora@example.com");

        Intent next = JobSteps.open(dashboard, "news");
        assertEquals(AppboyFeedActivity.class.getName(), next.getComponent().getClassName());
        AppboyFeedActivity news = Robolectric.buildActivity(AppboyFeedActivity.class, next).setup().get();

        assertEquals("No news yet.", ((TextView) news.findViewById(R.id.news_feed_cards)).getText().toString());
    }
}
