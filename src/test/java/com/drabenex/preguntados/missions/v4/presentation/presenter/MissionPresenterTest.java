/*
 * Runs MissionPresenter with the main-thread and io schedulers replaced by the trampoline, so
 * onViewCreated finishes its work before the assertions. For a mission lookup that fails and one
 * that is empty, the presenter must end the screen and leave the loading indicator hidden.
 * ScreenView counts loading calls, and NoCurrentMission reports no stored mission.
 */
package com.drabenex.preguntados.missions.v4.presentation.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.drabenex.preguntados.missions.v4.core.action.FindMission;
import com.drabenex.preguntados.missions.v4.core.domain.mission.Mission;
import com.drabenex.preguntados.missions.v4.core.repository.CurrentMissionRepository;
import com.drabenex.preguntados.missions.v4.presentation.MissionContract;
import com.annimon.stream.Optional;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.IOException;

import io.reactivex.Maybe;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

public class MissionPresenterTest {

    @BeforeClass
    public static void runOnTheCallingThread() {
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @AfterClass
    public static void resetSchedulers() {
        // Reset after the class so later test classes get the default schedulers back.
        RxAndroidPlugins.reset();
        RxJavaPlugins.reset();
    }

    @Test
    public void theLoadingIsHiddenWhenAFailedOrEmptyLookupFinishesTheScreen() {
        // Each lookup gets a fresh view, so one case's counts cannot carry into the other.
        for (Maybe<Mission> lookup : new Maybe[]{Maybe.error(new IOException()), Maybe.empty()}) {
            ScreenView view = new ScreenView();

            // FindMission gets the lookup under test and a repository with nothing stored; the
            // third argument discards any throwable passed to it.
            new MissionPresenter(view, new FindMission(() -> lookup, new NoCurrentMission()), throwable -> { }, null)
                    .onViewCreated();

            assertFalse(view.isActive());
            // The counter is net: a showLoading followed by a hideLoading gives 0, while a show
            // left unanswered gives 1.
            assertEquals(0, view.loadingShown);
        }
    }

    /** Finishes, as the missions screen does, on an error and on close. */
    private static final class ScreenView implements MissionContract.View {
        int loadingShown;
        private boolean finishing;

        @Override public void close() { finishing = true; }
        @Override public void hideLoading() { loadingShown--; }
        /**
         * Inactive after close or showUnknownError, whichever one ended the screen.
         */
        @Override public boolean isActive() { return !finishing; }
        @Override public void showInProgressMission(Mission mission) { }
        @Override public void showLoading() { loadingShown++; }
        @Override public void showLostMissionView(Mission mission) { }
        @Override public void showNewMissionView(Mission mission) { }
        @Override public void showUnknownError() { finishing = true; }
        @Override public void showWonMission(Mission mission) { }
    }

    private static final class NoCurrentMission implements CurrentMissionRepository {
        @Override public Optional<Mission> find() { return Optional.empty(); }
        @Override public void put(Mission mission) { }
    }
}
