/*
 * Drives AppStart's steps one by one instead of register(), so the age check can be answered here
 * rather than by toDashboard. First it lowers the slider and takes the RECONFIRM dialog's change
 * button. Then it moves to an adult age and goes on through loading. Finally it checks the
 * signed-in id and the birth year that the server stored.
 */
package com.drabenex.preguntados.jobs;

import static org.junit.Assert.assertEquals;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.age.confirmation.presentation.AgeConfirmationNewActivity;
import com.drabenex.preguntados.loading.presentation.LoadingActivity;
import com.drabenex.preguntados.login.LoginActivity;
import com.drabenex.preguntados.splash.DeviceStartedApplication;
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.Map;

import gameserver.AppSettings;
import gameserver.GameServer;

/**
 * From the launcher, a new player registers with an email, passes the age check that the server's toggles
 * ask for (an age under 13 is questioned first, and changed), and reaches the dashboard.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApplication.class)
public class RegisterJobTest {

    @Test
    public void aNewPlayerRegistersWithAnEmailAndReachesTheDashboard() {
        AppStart start = new AppStart();
        // These toggles are server state and are set before launch, because the flow below expects
        // the age check and its warning on the first pass.
        Map<String, Boolean> toggles = start.server.area(AppSettings.class).toggles;
        toggles.put("is_show_age_confirmation_on_user_active_enabled", true);
        toggles.put("is_age_warning_enabled", true);
        LoginActivity login = start.launch();
        AppStart.enterEmail(login, "ana@example.com");
        AppStart.dialog(login, "create_user_dialog").requireView().findViewById(com.drabenex.gamescommon.R.id.button_accept).performClick();

        AgeConfirmationNewActivity age = (AgeConfirmationNewActivity) AppStart.next(AgeConfirmationNewActivity.class);
        // One left press is the under-age answer; the RECONFIRM dialog must then appear, and its
        // change button returns to the slider.
        AppStart.moveSlider(age.findViewById(R.id.age_confirmation_slider), -1);
        age.findViewById(R.id.age_confirmation_confirm_button).performClick();
        AppStart.dialog(age, "RECONFIRM").requireView().findViewById(R.id.button_change).performClick();
        // Together with the earlier left press this nets +4, the same as toDashboard's move, and
        // leads to the age whose birth year is asserted below.
        AppStart.moveSlider(age.findViewById(R.id.age_confirmation_slider), 5);
        age.findViewById(R.id.age_confirmation_confirm_button).performClick();
        AppStart.next(LoadingActivity.class);
        AppStart.next(DashboardTabsActivity.class);

        GameServer.Player ana = start.server.playerByEmail("ana@example.com");
        assertEquals(ana.id, CredentialsManager.getInstance().getUserId());
        // The birth date is a fixed-width string with the year at characters 6 to 9, so
        // "06/01/1990 00:00:00 UTC" gives "1990". The expected year is this year minus 32.
        assertEquals(String.valueOf(LocalDate.now().getYear() - 32), ana.birthdate.substring(6, 10));
    }
}
