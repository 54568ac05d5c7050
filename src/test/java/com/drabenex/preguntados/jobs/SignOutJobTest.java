/*
 * Registers a player through AppStart and opens the settings by calling navigate on the Dart
 * deep-link channel of the dashboard's Flutter engine, not through a native tap. The logout button
 * opens a tagged confirmation dialog, and its positive button does the sign-out. The test waits
 * for the next started activity to be the login screen and checks that no user is signed in.
 */
package com.drabenex.preguntados.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.flutter.DartSide;
import com.drabenex.preguntados.login.LoginActivity;
import com.drabenex.preguntados.splash.DeviceStartedApplication;
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;
import com.drabenex.preguntados.ui.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

/**
 * From the launcher, a signed-in player opens the settings (the Dart dashboard's link) and signs out:
 * the login screen is back, with no session.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApplication.class)
public class SignOutJobTest {

    @Test
    public void aPlayerSignsOutFromTheSettingsAndIsBackAtTheLoginScreen() {
        AppStart start = new AppStart();
        DashboardTabsActivity dashboard = start.register("cam@example.com");
        // The map mirrors what the Dart side sends: a scheme plus a deeplink path, here settings.
        DartSide.callFromDart(DartSide.dashboardEngine(dashboard), "com.drabenex.preguntados.flutter_module/deeplink",
                "navigate", Map.of("scheme", "preguntados", "deeplink", "settings"));
        SettingsActivity settings = (SettingsActivity) AppStart.next(SettingsActivity.class);

        settings.findViewById(R.id.btn_logout).performClick();
        // The tagged fragment's dialog is cast to an AppCompat AlertDialog so its positive button
        // can be clicked directly.
        AlertDialog confirm = (AlertDialog) AppStart.dialog(settings, "logout_dialog").getDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        LoginActivity login = (LoginActivity) AppStart.next(LoginActivity.class);
        assertFalse(CredentialsManager.getInstance().isUserSignedIn());
        // The email button belongs to the login screen's first step, so it shows the flow
        // restarted there.
        assertNotNull(login.findViewById(R.id.email_login_button));
    }
}
