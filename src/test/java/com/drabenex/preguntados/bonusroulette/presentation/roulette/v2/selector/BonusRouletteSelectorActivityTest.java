/*
 * Checks that the selector and its v2 counterpart, each given a new intent for another game, ask
 * the in-process server for that new game's bonus. The asked helper polls for up to ten seconds,
 * idling the main looper every 50 ms, until some recorded request contains the path. Credentials
 * are stored before either activity is built.
 */
package com.drabenex.preguntados.bonusroulette.presentation.roulette.v2.selector;

import android.content.Context;
import android.os.Looper;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.PreguntadosApplication;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.shop.ProApplicationStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = PreguntadosApplication.class, shadows = ProApplicationStart.class)
public class BonusRouletteSelectorActivityTest {

    /**
     * Returns false once ten seconds pass without a match. Each pass runs pending main-thread work
     * before checking, so a request sent from the main thread can be counted.
     */
    private static boolean asked(String path) throws InterruptedException {
        for (long deadline = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < deadline; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (ProApplicationStart.server.requests().stream().anyMatch(r -> r.contains(path))) return true;
        }
        return false;
    }

    @Test
    public void aSelectorReopenedForAnotherGameAsksForThatGame() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        CredentialsManager.getInstance().storeCredentials(null, 42L, null, null, false, null, null, null, false, false, null, null, null);
        ActivityController<BonusRouletteSelectorActivity> selector =
                Robolectric.buildActivity(BonusRouletteSelectorActivity.class, BonusRouletteSelectorActivity.createIntent(context, 7001));
        // The theme is set on the activity instance before setup creates the activity.
        selector.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        // Starts for game 7001, then delivers 7002 as a new intent.
        selector.setup().newIntent(BonusRouletteSelectorActivity.createIntent(context, 7002));

        // The path names 7002, so a request for 7001 alone does not satisfy it.
        assertTrue(asked("/games/7002/v2/bonus"));

        // the v2 selector, its twin
        Robolectric.buildActivity(com.drabenex.preguntados.bonusroulette.v2.presentation.selector.BonusRouletteSelectorActivity.class,
                com.drabenex.preguntados.bonusroulette.v2.presentation.selector.BonusRouletteSelectorActivity.newIntent(context, 7003, 1))
                .setup().newIntent(com.drabenex.preguntados.bonusroulette.v2.presentation.selector.BonusRouletteSelectorActivity.newIntent(context, 7004, 1));

        // The v2 twin starts for 7003 and gets 7004 in a new intent, so it too must ask for the
        // second game.
        assertTrue(asked("/games/7004/v2/bonus"));
    }
}
