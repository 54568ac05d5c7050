package com.drabenex.preguntados.treasuremine;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drabenex.preguntados.jobs.AppStart;
import com.drabenex.preguntados.loading.presentation.LoadingActivity;
import com.drabenex.preguntados.login.LoginActivity;
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The game modes' job tests: runs the main looper, its clock moving on, while the stand-in plays in real time. */
public final class RunLooper {

    private RunLooper() {
    }

    /** Until the condition holds (30 s at most); the main looper's clock keeps pace with the stand-in's real time. */
    public static void until(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30_000;
        long last = System.currentTimeMillis();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(1, now - last)));
            last = now;
        }
    }

    /**
     * A new player registers from the launcher (the login screen's email, the new account accepted) and the loading screen
     * opens; the dashboard that it opens when its loaders end is opened here as it opens it (the loaders' end is the
     * start test's part). From there on, animation frames come with the clock, as a device's do (the modes show
     * animations that run for as long as their screen does: Robolectric's own frames would run them at once, forever).
     */
    public static DashboardTabsActivity dashboard(AppStart start, String email) {
        LoginActivity login = start.launch();
        AppStart.enterEmail(login, email);
        AppStart.dialog(login, "create_user_dialog").requireView()
                .findViewById(com.drabenex.gamescommon.R.id.button_accept).performClick();
        LoadingActivity loading = (LoadingActivity) AppStart.next(LoadingActivity.class);
        DashboardTabsActivity dashboard = Robolectric.buildActivity(DashboardTabsActivity.class,
                DashboardTabsActivity.getIntent(loading, null, null)).setup().get();
        ShadowChoreographer.setPaused(true);
        return dashboard;
    }
}
