/*
 * Checks that when the tournament progression screen gets a new intent naming another caller, the
 * tower it builds next carries that caller. The battleground cache is first filled with an empty
 * map through a repository whose source emits it at once. The cache is cleared after each test
 * through a static call, so its contents don't carry over into other tests.
 */
package com.drabenex.preguntados.battlegrounds.tournament.progression.view;

import android.content.Context;

import com.drabenex.preguntados.model.battlegrounds.battleground.repository.CachedBattlegroundsRepository;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.splash.DeviceStartedApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApplication.class)
public class TournamentProgressionActivityTest {

    @After
    public void forgetTheBattlegrounds() {
        CachedBattlegroundsRepository.cleanCache();
    }

    @Test
    public void aScreenReopenedFromAnotherCallerBuildsTheTowerForThatCaller() {
        Context context = RuntimeEnvironment.getApplication();
        // no battlegrounds loaded from the server: the screen asks for none
        new CachedBattlegroundsRepository(() -> Observable.just(new LinkedHashMap<>())).requestBattlegrounds().subscribe();
        // Started for the room caller and driven through setup, so the first tower is built with
        // BATTLEGROUND_ROOM.
        ActivityController<TournamentProgressionActivity> screen = Robolectric.buildActivity(TournamentProgressionActivity.class,
                TournamentProgressionActivity.newIntent(context, TournamentProgressionActivity$CallingActivity.BATTLEGROUND_ROOM)).setup();

        // Delivers a new intent naming the result screen, then asks the screen to show the tower
        // again.
        screen.newIntent(TournamentProgressionActivity.newIntent(context, TournamentProgressionActivity$CallingActivity.BATTLE_RESULT));
        screen.get().showTowerProgression();

        // The fragment in mainContent carries the caller as an int argument under
        // "calling_activity".
        assertEquals(TournamentProgressionActivity$CallingActivity.BATTLE_RESULT, screen.get().getSupportFragmentManager()
                .findFragmentById(R.id.mainContent).requireArguments().getInt("calling_activity"));
    }
}
