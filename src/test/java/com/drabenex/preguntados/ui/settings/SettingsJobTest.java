/*
 * Runs one long flow from a newly registered player's dashboard. Each screen is reached by passing
 * a link name to JobSteps.open, and open checks which activity the returned intent targets before
 * Robolectric builds it. The steps share the AppStart game server and that player's server-side
 * record, so the username checks read what the server holds. The order matters: the account edits
 * come before the logout, which ends the session on the login screen.
 */
package com.drabenex.preguntados.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.jobs.AppStart;
import com.drabenex.preguntados.login.LoginActivity;
import com.drabenex.preguntados.profile.JobSteps;
import com.drabenex.preguntados.splash.DeviceStartedApplication;
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;
import com.drabenex.preguntados.ui.help.HelpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import gameserver.GameServer;

/**
 * From the start, the Dart side's links open the settings, help and account screens: the settings' switches
 * are kept when the screen is opened again, the account's username edit reaches the game server (and leaving
 * with an unsaved edit asks first), and the settings' logout signs out to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApplication.class)
public class SettingsJobTest {

    @Test
    public void theSettingsAreKeptTheAccountIsEditedAndTheLogoutSignsOut() {
        // AppStart holds the GameServer in its server field; register signs a player up with the
        // given address and returns the dashboard activity.
        AppStart start = new AppStart();
        DashboardTabsActivity dashboard = start.register("sam@example.com");
        // The player's record on the server, read later to confirm that the username change
        // reached the server.
        GameServer.Player sam = start.server.playerByEmail("sam@example.com");

        ActivityController<SettingsActivity> settings = open(dashboard, "settings", SettingsActivity.class);
        // The settings screen shows the username with an @ prefix, while the account field below
        // holds it without one.
        assertEquals("@sam", ((TextView) settings.get().findViewById(R.id.username)).getText().toString());
        // Sound and music start on, so one click on each turns it off.
        settings.get().findViewById(R.id.toggle_sound).performClick();
        settings.get().findViewById(R.id.toggle_music).performClick();
        // Destroying the screen and building a new one shows that the switches are read back from
        // storage rather than kept by the old instance.
        settings.pause().stop().destroy();
        settings = open(dashboard, "settings", SettingsActivity.class);
        assertFalse(((CheckBox) settings.get().findViewById(R.id.toggle_sound)).isChecked());
        assertFalse(((CheckBox) settings.get().findViewById(R.id.toggle_music)).isChecked());
        // The question image switch was not touched and keeps its default on state.
        assertTrue(((CheckBox) settings.get().findViewById(R.id.toggle_question_image)).isChecked());

        HelpActivity help = open(dashboard, "help", HelpActivity.class).get();
        help.findViewById(R.id.help_account_link).performClick();
        // The help link only starts the intent; the account screen is then built through its own
        // dashboard link.
        assertEquals(AccountActivity.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());

        AccountActivity account = open(dashboard, "account", AccountActivity.class).get();
        EditText username = account.findViewById(R.id.account_username);
        assertEquals("sam", username.getText().toString());
        username.setText("samuel");
        account.findViewById(R.id.account_save_button).performClick();
        // The save is asynchronous, so the test waits until the local credentials show the new
        // name before it checks the server's copy.
        AppStart.until(() -> "samuel".equals(CredentialsManager.getInstance().getUsername()));
        assertEquals("samuel", sam.username);
        // This edit is left unsaved, so pressing back must ask before leaving.
        username.setText("sammy");
        account.onBackPressed();
        AlertDialog unsaved = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(unsaved.isShowing());
        // The negative button leaves without saving: the screen finishes and the server keeps
        // "samuel".
        unsaved.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppStart.until(account::isFinishing);
        assertEquals("samuel", sam.username);

        settings.get().findViewById(R.id.btn_logout).performClick();
        // The first lookup confirms that the dialog is open before the screen is recreated.
        AppStart.dialog(settings.get(), "logout_dialog");
        settings.recreate(); // the screen turns while the dialog is open
        // Looked up again after the recreate because the new activity restores its own copy of the
        // dialog fragment, and the button must work on that copy.
        DialogFragment logout = AppStart.dialog(settings.get(), "logout_dialog");
        ((AlertDialog) logout.requireDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the logout must lead to the login screen.
        AppStart.next(LoginActivity.class);
    }

    /**
     * Checks that the link's intent targets the expected screen before building it, so a link that
     * opens the wrong activity fails at the assertion instead of later.
     */
    private static <T extends android.app.Activity> ActivityController<T> open(DashboardTabsActivity dashboard, String link, Class<T> screen) {
        Intent next = JobSteps.open(dashboard, link);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup();
    }
}
