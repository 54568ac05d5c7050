package com.drabenex.preguntados.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.age.confirmation.presentation.AgeConfirmationNewActivity;
import com.drabenex.preguntados.loading.presentation.LoadingActivity;
import com.drabenex.preguntados.login.LoginActivity;
import com.drabenex.preguntados.splash.DeviceStartedApplication;
import com.drabenex.preguntados.splash.presentation.SplashActivity;
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import gameserver.GameServer;

/**
 * A job test's start: the game server stand-in that the application's base-URL setting points at, then the
 * launcher and the real login screens against it, through the age check and loading to the dashboard. Each
 * screen reached is printed; a wait that times out fails with the server's request log.
 */
public final class AppStart {

    private static GameServer last;
    /** The server that the application's base-URL setting points at. */
    public final GameServer server = ((DeviceStartedApplication) RuntimeEnvironment.getApplication()).getServer();

    public AppStart() {
        last = server;
    }

    /** Idles the main looper until the condition holds (at most 20 s). */
    public static void until(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20_000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out; the server's requests: " + (last == null ? "none" : last.requests()));
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits for the activity that the app starts next (one of the given types), and runs it. */
    @SafeVarargs
    public static Activity next(Class<? extends Activity>... types) {
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent() != null
                && Arrays.stream(types).anyMatch(type -> next[0].getComponent().getClassName().equals(type.getName())));
        System.out.println("Screen: " + next[0].getComponent().getShortClassName());
        for (Class<? extends Activity> type : types) {
            if (type.getName().equals(next[0].getComponent().getClassName())) {
                return Robolectric.buildActivity(type, next[0]).setup().get();
            }
        }
        throw new AssertionError();
    }

    /** The launcher, to the login screen. */
    public LoginActivity launch() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        System.out.println("Screen: SplashActivity");
        return (LoginActivity) next(LoginActivity.class);
    }

    /** On the login screen: the email button (unless the email screen is up), then the email typed and sent. */
    public static void enterEmail(LoginActivity login, String email) {
        if (login.findViewById(com.drabenex.gamescommon.R.id.email_edit_text) == null) {
            login.findViewById(R.id.email_login_button).performClick();
        }
        until(() -> login.findViewById(com.drabenex.gamescommon.R.id.email_edit_text) != null);
        EditText field = login.findViewById(com.drabenex.gamescommon.R.id.email_edit_text);
        field.setText(email);
        field.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    /** On the password screen that the login asks for: the password typed and sent. */
    public static void enterPassword(LoginActivity login, String password) {
        until(() -> login.findViewById(com.drabenex.gamescommon.R.id.password_edit_text) != null);
        EditText field = login.findViewById(com.drabenex.gamescommon.R.id.password_edit_text);
        field.setText(password);
        field.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    /** Waits for the dialog fragment with the given tag. */
    public static DialogFragment dialog(FragmentActivity activity, String tag) {
        until(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** A new player registers with the email, and goes through loading to the dashboard. */
    public DashboardTabsActivity register(String email) {
        LoginActivity login = launch();
        enterEmail(login, email);
        dialog(login, "create_user_dialog").requireView().findViewById(com.drabenex.gamescommon.R.id.button_accept).performClick();
        return toDashboard();
    }

    /** Moves the slider by key presses as a user does (right for a positive count, left for a negative one). */
    public static void moveSlider(SeekBar slider, int presses) {
        int key = presses > 0 ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT;
        for (int i = 0; i < Math.abs(presses); i++) {
            slider.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
    }

    /**
     * After a login: the age check where the app asks for it (the slider moved to an adult age, then
     * confirmed), the loading screen, the dashboard.
     */
    public static DashboardTabsActivity toDashboard() {
        Activity screen = next(AgeConfirmationNewActivity.class, LoadingActivity.class);
        if (screen instanceof AgeConfirmationNewActivity) {
            moveSlider(screen.findViewById(R.id.age_confirmation_slider), 4);
            screen.findViewById(R.id.age_confirmation_confirm_button).performClick();
            next(LoadingActivity.class);
        }
        return (DashboardTabsActivity) next(DashboardTabsActivity.class);
    }
}
