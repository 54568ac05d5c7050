package com.drabenex.preguntados.shop;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.drabenex.preguntados.PreguntadosApplication;
import com.drabenex.preguntados.jobs.AppStart;
import com.drabenex.preguntados.jobs.StandIns;
import com.drabenex.preguntados.login.LoginActivity;
import com.drabenex.preguntados.splash.presentation.SplashActivity;
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;
import com.google.firebase.FirebaseApp;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import gameserver.GameServer;

/**
 * The manifest's application (PreguntadosApplication, which the shop casts to) as a device starts it: Firebase's
 * init provider has started FirebaseApp, and the stand-ins are set up (StandIns: the game server, the link service
 * and the Play Store); then the launcher, the email registration and loading, to the dashboard
 * (AppStart's screens).
 */
@Implements(PreguntadosApplication.class)
public class ProApplicationStart extends ShadowApplication {

    public static GameServer server;
    public static StandIns.Store store;

    @RealObject
    private PreguntadosApplication application;

    @Implementation
    protected void onCreate() {
        FirebaseApp.initializeApp(application);
        StandIns standIns = new StandIns(application);
        server = standIns.server;
        store = standIns.store;
        reflector(Start.class, application).onCreate();
    }

    @ForType(PreguntadosApplication.class)
    interface Start {
        @Direct
        void onCreate();
    }

    /** A new player registers with the email, and goes through loading to the dashboard. */
    public static DashboardTabsActivity register(String email) {
        Robolectric.buildActivity(SplashActivity.class).setup();
        LoginActivity login = (LoginActivity) AppStart.next(LoginActivity.class);
        AppStart.enterEmail(login, email);
        AppStart.dialog(login, "create_user_dialog").requireView()
                .findViewById(com.drabenex.gamescommon.R.id.button_accept).performClick();
        return AppStart.toDashboard();
    }
}
