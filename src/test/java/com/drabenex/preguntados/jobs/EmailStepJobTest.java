package com.drabenex.preguntados.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.drabenex.gamescommon.R;
import com.drabenex.preguntados.login.LoginActivity;
import com.drabenex.preguntados.splash.DeviceStartedApplication;
import com.drabenex.preguntados.splash.presentation.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The login's email step: an empty or malformed address is refused on the screen, with its message, and
 * nothing is sent; after the player leaves the app and comes back, the keyboard's send still submits the
 * address, and an account without a password, on a device it never used, goes to the password reset,
 * which the server answers once and then refuses as too recent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApplication.class)
public class EmailStepJobTest {

    @Test
    public void badAddressesStayOnTheScreenAndAnAccountWithoutPasswordIsSentToTheReset() {
        AppStart start = new AppStart();
        start.server.newPlayer("eva@example.com", null);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] next = new Intent[1];
        AppStart.until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent() != null && next[0].getComponent().getClassName().equals(LoginActivity.class.getName()));
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, next[0]).setup();
        LoginActivity login = controller.get();

        AppStart.enterEmail(login, "");
        EditText field = login.findViewById(R.id.email_edit_text);
        assertEquals(login.getString(R.string.error_email_required), String.valueOf(field.getError()));
        AppStart.enterEmail(login, "eva@");
        assertEquals(login.getString(R.string.error_invalid_email), String.valueOf(field.getError()));
        assertFalse(start.server.requests().stream().anyMatch(request -> request.startsWith("POST /api/login")));

        controller.pause().stop().restart().start().resume();

        AppStart.enterEmail(login, "eva@example.com");
        AppStart.until(() -> login.findViewById(R.id.reset_password_button) != null);
        login.findViewById(R.id.reset_password_button).performClick();
        AppStart.dialog(login, "reset_ok_dialog");
        login.findViewById(R.id.reset_password_button).performClick();
        TextView message = AppStart.dialog(login, "error_dialog").requireView().findViewById(com.drabenex.tools.R.id.message_text_view);
        assertEquals(login.getString(R.string.password_reseted_recently), message.getText().toString());
    }
}
