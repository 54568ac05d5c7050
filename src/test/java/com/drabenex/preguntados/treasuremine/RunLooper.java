package com.drabenex.preguntados.treasuremine;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drabenex.preguntados.jobs.AppStart;
import com.drabenex.preguntados.loading.presentation.LoadingActivity;
import com.drabenex.preguntados.login.LoginActivity;
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The game modes' job tests: runs the main looper, its clock moving on, while the stand-in plays in real time. */
public final class RunLooper {

    private RunLooper() {
    }

    /** Until the condition holds (30 s at most). */
    public static void until(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * A new player registers from the launcher (the login screen's email, the new account accepted) and the loading screen
     * opens; the dashboard that it opens when its loaders end is opened here as it opens it (the loaders' end is the
     * start's part, issue 21).
     */
    public static DashboardTabsActivity dashboard(AppStart start, String email) {
        LoginActivity login = start.launch();
        AppStart.enterEmail(login, email);
        AppStart.dialog(login, "create_user_dialog").requireView()
                .findViewById(com.drabenex.gamescommon.R.id.button_accept).performClick();
        LoadingActivity loading = (LoadingActivity) AppStart.next(LoadingActivity.class);
        return Robolectric.buildActivity(DashboardTabsActivity.class,
                DashboardTabsActivity.getIntent(loading, null, null)).setup().get();
    }
}
