/*
 * Tests the tournament item presenter with a fake timer that stores the start time and the
 * listener instead of counting down, so a test can fire ticks and the finish by hand. The server
 * clock lambda returns a fixed NOW, and the tournament ends at NOW plus the wanted millis, so the
 * expected start value equals that offset. The text factory renders a running countdown as its
 * millisecond count and the finished state as "finished", which lets the recorded view calls show
 * the numbers the presenter passed.
 */
package com.drabenex.preguntados.battlegrounds.room.view.recycler.item.tournament.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drabenex.preguntados.battlegrounds.room.view.recycler.item.tournament.TournamentBattlegroundContract$View;
import com.drabenex.preguntados.battlegrounds.util.countdown.GenericCountDownTimer;
import com.drabenex.preguntados.model.battlegrounds.battleground.tournament.TournamentBattleground;
import com.drabenex.preguntados.ui.countdown.viewmodel.CountdownTextViewModel;
import com.drabenex.preguntados.ui.countdown.viewmodel.CountdownTextViewModelFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Test;

/**
 * The trivia rush room's tournament item countdown: it starts from the time left on the server clock, and the
 * timer's ticks and end reach the item only while it is active.
 */
public class TournamentBattlegroundPresenterTest {

    /**
     * Fixed server time in millis; only offsets from it matter.
     */
    private static final long NOW = 1_000_000L;

    private final List<String> shown = new ArrayList<>();
    /**
     * Set to false to make the item no longer active.
     */
    private boolean active = true;
    /**
     * -1 means the timer was never started.
     */
    private long startedWith = -1;
    /**
     * Captured by startTimer and cleared by cancel; tests call it directly in place of real timer
     * callbacks.
     */
    private GenericCountDownTimer.Listener listener;

    private final TournamentBattlegroundContract$View view = new TournamentBattlegroundContract$View() {
        @Override
        public void show(CountdownTextViewModel model) {
            shown.add("show " + model.getText());
        }

        @Override
        public void showRemainingTime(CountdownTextViewModel model) {
            shown.add("remaining " + model.getText());
        }

        @Override
        public void showBattlegroundClosed(CountdownTextViewModel model) {
            shown.add("closed " + model.getText());
        }

        @Override
        public boolean isActive() {
            return active;
        }
    };

    /**
     * The step argument is ignored.
     */
    private final GenericCountDownTimer timer = new GenericCountDownTimer() {
        @Override
        public void startTimer(long timeInMillis, long step, GenericCountDownTimer.Listener timerListener) {
            startedWith = timeInMillis;
            listener = timerListener;
        }

        @Override
        public void cancel() {
            listener = null;
        }
    };

    private final CountdownTextViewModelFactory texts = new CountdownTextViewModelFactory(null) {
        @Override
        public CountdownTextViewModel createRunningCountdownTextViewModel(long millisUntilFinished) {
            return text(String.valueOf(millisUntilFinished));
        }

        @Override
        public CountdownTextViewModel createFinishedCountdownTextViewModel() {
            return text("finished");
        }
    };

    /**
     * Content description and text both return the value; the font is null.
     */
    private static CountdownTextViewModel text(String value) {
        return new CountdownTextViewModel() {
            @Override
            public String getContentDescription() {
                return value;
            }

            @Override
            public String getRemainingTimeFont() {
                return null;
            }

            @Override
            public String getText() {
                return value;
            }
        };
    }

    /**
     * The end is NOW + millis and the clock returns NOW, so the time left is millis: 60_000 gives
     * a start value of 60_000.
     */
    private TournamentBattlegroundPresenter presenterEndingIn(long millis) {
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(NOW + millis);
        TournamentBattleground battleground = new TournamentBattleground(1L, 3, 500, "tower", "TOURNAMENT_001", end, false);
        return new TournamentBattlegroundPresenter(view, timer, () -> new Date(NOW), battleground, texts);
    }

    @Test
    public void countsDownFromTheTimeLeftOnTheServerClock() {
        TournamentBattlegroundPresenter presenter = presenterEndingIn(60_000L);

        presenter.onViewCreated();
        // The second test shows that onViewVisible alone records nothing while still starting the
        // timer, so "show 60000" comes from onViewCreated.
        presenter.onViewVisible();
        // The 59_500 tick becomes "remaining 59500", and the finish becomes "closed finished".
        listener.onTimerTick(59_500L);
        listener.onTimerFinished();

        assertEquals(60_000L, startedWith);
        assertEquals(List.of("show 60000", "remaining 59500", "closed finished"), shown);
    }

    @Test
    public void dropsTimerUpdatesOnceTheItemIsNoLongerActive() {
        TournamentBattlegroundPresenter presenter = presenterEndingIn(10_000L);
        presenter.onViewVisible();
        // Set after the timer has started, so only the later callbacks meet an inactive item.
        active = false;

        listener.onTimerTick(9_500L);
        listener.onTimerFinished();

        // Neither the tick nor the finish reached the view.
        assertTrue(shown.isEmpty());
    }
}
