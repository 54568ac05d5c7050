package com.drabenex.preguntados.notifications.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.drabenex.preguntados.jobs.AppStart;
import com.drabenex.preguntados.login.ChooseFragment;
import com.drabenex.preguntados.login.LoginActivity;
import com.drabenex.preguntados.notifications.R;
import com.drabenex.preguntados.notifications.permission.presentation.NotificationPermissionView;
import com.drabenex.preguntados.notifications.permission.presentation.models.BottomSheetType;
import com.drabenex.preguntados.splash.DeviceStartedApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * From the launcher to the login screen, whose NotificationPermissionView shows the notification settings sheet
 * there (its view model posts that type only when ShouldAskForActivateNotifications holds, which answers false in
 * this build, so the test makes the view's own call): the sheet shows its title and turn-on button, and the tap
 * opens the app's notification settings and closes the sheet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApplication.class)
public class NotificationPermissionSheetJobTest {

    @Test
    public void theSettingsSheetShowsItsTitleAndItsTurnOnOpensTheNotificationSettings() {
        LoginActivity login = new AppStart().launch();
        ChooseFragment choose = (ChooseFragment) login.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof ChooseFragment).findFirst().orElseThrow();
        new NotificationPermissionView().showBottomSheet(BottomSheetType.NOTIFICATION_SETTINGS, choose);

        DialogFragment sheet = AppStart.dialog(login, "NotificationPermissionBottomSheet");
        AppStart.until(() -> sheet.getView() != null);
        TextView title = sheet.requireView().findViewById(R.id.title);
        assertEquals(login.getString(com.drabenex.preguntados.resources.R.string.allow_notifications_popup_noti_off_title),
                title.getText().toString());
        assertTrue(title.isShown() && sheet.requireView().findViewById(R.id.turn_on_notifications).isShown());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the player reads the sheet before the tap
        sheet.requireView().findViewById(R.id.turn_on_notifications).performClick();
        Intent[] next = new Intent[1];
        AppStart.until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && Settings.ACTION_APP_NOTIFICATION_SETTINGS.equals(next[0].getAction()));
        assertEquals(login.getPackageName(), next[0].getStringExtra(Settings.EXTRA_APP_PACKAGE));
        AppStart.until(() -> login.getSupportFragmentManager().findFragmentByTag("NotificationPermissionBottomSheet") == null);
    }
}
