package com.drabenex.preguntados.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.age.confirmation.presentation.AgeConfirmationNewActivity;
import com.drabenex.preguntados.login.LoginActivity;
import com.drabenex.preguntados.splash.DeviceStartedApplication;
import com.drabenex.preguntados.splash.presentation.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import gameserver.AppSettings;
import gameserver.GameServer;

/**
 * The session that the start rests on, for a player who starts the app again: one who left the age check
 * open is asked again by the launcher; when the server has ended the session meanwhile, its 403 makes the
 * app sign in again (from the device the player used) and repeat the call, on to the dashboard.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApplication.class)
public class ReturningPlayerJobTest {

    @Test
    public void aReturningPlayerIsAskedTheOpenAgeCheckAndSignedInAgain() {
        AppStart start = new AppStart();
        start.server.area(AppSettings.class).toggles.put("is_show_age_confirmation_on_user_active_enabled", true);
        LoginActivity login = start.launch();
        AppStart.enterEmail(login, "dan@example.com");
        AppStart.dialog(login, "create_user_dialog").requireView().findViewById(com.drabenex.gamescommon.R.id.button_accept).performClick();
        AppStart.next(AgeConfirmationNewActivity.class);
        GameServer.Player dan = start.server.playerByEmail("dan@example.com");
        start.server.signOut(dan);
        int before = start.server.requests().size();

        Robolectric.buildActivity(SplashActivity.class).setup();
        AppStart.toDashboard();

        assertEquals(dan.id, CredentialsManager.getInstance().getUserId());
        List<String> requests = start.server.requests().subList(before, start.server.requests().size());
        String refused = requests.get(0);
        assertTrue(refused, refused.startsWith("PUT /api/users/" + dan.id + "/profile") && refused.endsWith(" 403"));
        assertEquals("POST /api/login 200", requests.get(1));
        assertEquals(refused.replace(" 403", " 200"), requests.get(2));
    }
}
