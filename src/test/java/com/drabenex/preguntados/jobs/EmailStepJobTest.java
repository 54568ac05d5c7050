package com.drabenex.preguntados.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import android.widget.TextView;

import com.drabenex.gamescommon.R;
import com.drabenex.preguntados.login.LoginActivity;
import com.drabenex.preguntados.splash.DeviceStartedApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The login's email step: an empty or malformed address is refused on the screen, with its message, and
 * nothing is sent; an account without a password, on a device it never used, goes to the password reset,
 * which the server answers once and then refuses as too recent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApplication.class)
public class EmailStepJobTest {

    @Test
    public void badAddressesStayOnTheScreenAndAnAccountWithoutPasswordIsSentToTheReset() {
        AppStart start = new AppStart();
        start.server.newPlayer("eva@example.com", null);
        LoginActivity login = start.launch();

        AppStart.enterEmail(login, "");
        EditText field = login.findViewById(R.id.email_edit_text);
        assertEquals(login.getString(R.string.error_email_required), String.valueOf(field.getError()));
        AppStart.enterEmail(login, "eva@");
        assertEquals(login.getString(R.string.error_invalid_email), String.valueOf(field.getError()));
        assertFalse(start.server.requests().stream().anyMatch(request -> request.startsWith("POST /api/login")));

        AppStart.enterEmail(login, "eva@example.com");
        AppStart.until(() -> login.findViewById(R.id.reset_password_button) != null);
        login.findViewById(R.id.reset_password_button).performClick();
        AppStart.dialog(login, "reset_ok_dialog");
        login.findViewById(R.id.reset_password_button).performClick();
        TextView message = AppStart.dialog(login, "error_dialog").requireView().findViewById(com.drabenex.tools.R.id.message_text_view);
        assertEquals(login.getString(R.string.password_reseted_recently), message.getText().toString());
    }
}
