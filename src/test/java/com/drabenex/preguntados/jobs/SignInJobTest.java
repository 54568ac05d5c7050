package com.drabenex.preguntados.jobs;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.loading.presentation.LoadingActivity;
import com.drabenex.preguntados.login.LoginActivity;
import com.drabenex.preguntados.splash.DeviceStartedApplication;
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import gameserver.AppSettings;
import gameserver.GameServer;

/**
 * From the launcher, a player signs in with email and password: a wrong password shows the error that
 * the code gives for it, the right one reaches the dashboard; the server knows the player's birth date, so
 * no age check comes between, though the server's toggle asks for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApplication.class)
public class SignInJobTest {

    @Test
    public void aPlayerSignsInWithEmailAndPasswordAfterAWrongPassword() {
        AppStart start = new AppStart();
        GameServer.Player bea = start.server.newPlayer("bea@example.com", "secret1");
        bea.birthdate = "06/01/1990 00:00:00 UTC";
        start.server.area(AppSettings.class).toggles.put("is_show_age_confirmation_on_user_active_enabled", true);
        LoginActivity login = start.launch();
        AppStart.enterEmail(login, "bea@example.com");

        AppStart.enterPassword(login, "secret2");
        DialogFragment error = AppStart.dialog(login, "error_dialog");
        TextView message = error.requireView().findViewById(com.drabenex.tools.R.id.message_text_view);
        assertEquals(login.getString(com.drabenex.gamescommon.R.string.password_incorrect), message.getText().toString());
        error.dismiss();

        AppStart.enterPassword(login, "secret1");
        AppStart.next(LoadingActivity.class);
        AppStart.next(DashboardTabsActivity.class);
        assertEquals(bea.id, CredentialsManager.getInstance().getUserId());
    }
}
