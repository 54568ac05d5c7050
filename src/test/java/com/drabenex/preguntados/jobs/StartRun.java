package com.drabenex.preguntados.jobs;

import com.drabenex.preguntados.flutter.DartSide;
import com.drabenex.preguntados.splash.DeviceStartedApplication;
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import gameserver.AppSettings;
import io.flutter.embedding.engine.FlutterEngine;

/**
 * The README's start command (not a test: surefire runs it on request): the game server stand-in, the
 * application as a device starts it, the launcher; a new player registers, passes the age check (which the
 * server's toggle asks for) and loading, and reaches the dashboard, whose channels answer the Dart side.
 * Prints each screen reached, the channels' answers and the server's requests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeviceStartedApplication.class)
public class StartRun {

    private static final String AGE_TOGGLE = "is_show_age_confirmation_on_user_active_enabled";

    @Test
    public void start() {
        AppStart start = new AppStart();
        start.server.area(AppSettings.class).toggles.put(AGE_TOGGLE, true);
        DashboardTabsActivity dashboard = start.register("new.player@example.com");

        FlutterEngine engine = DartSide.dashboardEngine(dashboard);
        String toggles = "com.drabenex.preguntados.flutter_module/toggle";
        System.out.println("Dart: isToggleEnabled(" + AGE_TOGGLE + ") -> "
                + DartSide.callFromDart(engine, toggles, "isToggleEnabled", AGE_TOGGLE));
        System.out.println("Dart: isToggleEnabled(is_products_preload_in_loading_enabled) -> "
                + DartSide.callFromDart(engine, toggles, "isToggleEnabled", "is_products_preload_in_loading_enabled"));
        System.out.println("The game server's requests:");
        start.server.requests().forEach(request -> System.out.println("  " + request));
    }
}
