/*
 * Launches RankingActivity on Robolectric with an in-progress TournamentSummary in the intent,
 * after setting up Rest with a localhost base URL and TournamentModule with a no-op first argument
 * and fixed player credentials. It then sets the view model's summary to the same value twice and
 * counts the CountdownFragment instances left in the fragment manager, expecting exactly one.
 */
package com.drabenex.preguntados.classic.tournament.presentation.inprogress;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.classic.tournament.core.domain.TournamentSummary;
import com.drabenex.preguntados.classic.tournament.factory.TournamentModule;
import com.drabenex.preguntados.classic.tournament.infrastructure.services.PlayerCredentials;
import com.drabenex.preguntados.classic.tournament.presentation.countdown.CountdownFragment;
import com.drabenex.preguntados.rest.Rest;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

/**
 * The in-progress ranking shows one countdown however many summaries reach it.
 */
@RunWith(RobolectricTestRunner.class)
public class RankingActivityTest {

    @Test
    public void everyDeliveredSummaryLeavesOneCountdown() {
        Rest.INSTANCE.init(() -> "http://localhost/");
        TournamentModule.init((userId, context) -> { }, new PlayerCredentials() {
            public String getFacebookId() { return null; }
            public long getUserId() { return 42L; }
            public String getUsername() { return "player"; }
        });
        // Ends one day after now, so the countdown has time left.
        TournamentSummary summary = new TournamentSummary(1L, 1, TournamentSummary.Status.IN_PROGRESS,
                Collections.emptyList(), DateTime.now().plusDays(1), Collections.emptyList(), null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RankingActivity.class).putExtra("summary", summary);
        ActivityController<RankingActivity> controller = Robolectric.buildActivity(RankingActivity.class, intent);
        // Set on the built activity before setup, because setup runs onCreate and AppCompat
        // activities need an AppCompat theme by then.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        // setup takes the activity through create, start, resume and visible.
        RankingActivity activity = controller.setup().get();

        // a retry delivering a new summary, twice
        RankingViewModel viewModel = new ViewModelProvider(activity).get(RankingViewModel.class);
        // setValue on the main thread delivers to active observers at once, so each call reaches
        // the activity before the next.
        RankingViewModel.summaryOf(viewModel).setValue(summary);
        RankingViewModel.summaryOf(viewModel).setValue(summary);
        // Fragment commits run later; flushing them here makes any extra countdown show up in the
        // count below.
        activity.getSupportFragmentManager().executePendingTransactions();

        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof CountdownFragment).count());
    }
}
