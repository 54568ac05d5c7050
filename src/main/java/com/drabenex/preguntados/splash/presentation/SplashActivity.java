/*
 * Splash screen that builds its presenter, forwards each lifecycle callback to it and carries out
 * the navigation and logging the presenter asks for through SplashView. On create it may hand off
 * to an installed pro package and stop there; otherwise it shows the layout, stores any launch
 * URI, plays the splash sound on a worker thread and registers the user-info tracker. Because the
 * presenter is created and started before the redirect check, its first-install check and
 * configuration fetch begin even when the activity redirects.
 */
package com.drabenex.preguntados.splash.presentation;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.analytics.singular.SingularTrackerAdapter;
import com.drabenex.preguntados.factory.SoundManagerFactory;
import com.drabenex.preguntados.loading.presentation.LoadingActivity;
import com.drabenex.preguntados.login.LoginActivity;
import com.drabenex.preguntados.splash.presentation.factory.SplashViewFactory;
import com.drabenex.tools.staticconfiguration.StaticConfiguration;
import com.drabenex.tools.utils.AppUtils;
import com.drabenex.useranalytics.UserInfoAnalytics;
import com.drabenex.useranalytics.UserInfoKey;
import com.drabenex.utils.Logger;
import com.drabenex.utils.Utils;

import g.f0.d.m;
import g.l0.g_2;

public final class SplashActivity extends FragmentActivity implements SplashView {
    /**
     * Used both as the SharedPreferences file name and as the key the launch URI is stored under.
     */
    public static final String LaunchData = "launch_data";
    public static final int LoginRequest = 0;
    public static final Companion Companion = new Companion(null);

    private PreguntadosAnalytics preguntadosAnalytics;
    private SoundManager soundManager;
    private SplashPresenter presenter;

    private final f.b.h0.a_2 disposables = new f.b.h0.a_2();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SoundManager soundManager = SoundManagerFactory.create();
        m.a(soundManager, "SoundManagerFactory.create()");
        this.soundManager = soundManager;

        preguntadosAnalytics = new PreguntadosAnalytics(this);
        // The presenter must exist before any lifecycle forwarding below, because each forwarded
        // call dereferences this field.
        presenter = SplashViewFactory.providePresenter(this);
        presenter.onCreate();
        // Returning here skips the layout, launch data, sound and tracker setup when the pro
        // edition was opened.
        if (redirectToProVersion()) {
            return;
        }
        setContentView(R.layout.splash);
        Intent intent = getIntent();
        m.a(intent, "intent");
        Uri data = intent.getData();

        // Only a launch that carries a data URI overwrites the stored value; a plain launch leaves
        // any earlier value in place.
        if (data != null) {
            getSharedPreferences(LaunchData, Context.MODE_PRIVATE)
                    .edit()
                    .putString(LaunchData, data.toString())
                    .apply();
        }
        playSplashSound();
        registerUserInfoTracker();
    }

    private final void playSplashSound() {
        // Playback runs on its own thread so starting the music does not hold up onCreate.
        new Thread(new Runnable() {
            @Override
            public final void run() {
                soundManager.playSplashMusic(R.raw.sfx_inicioapp);
            }
        }).start();
    }

    // Opens the installed pro edition instead of this one, outside debug builds.
    private boolean redirectToProVersion() {
        if (!StaticConfiguration.isDebug()) {
            Application application = getApplication();
            if (application instanceof AppUtils.IApplicationVersion) {
                if (!((AppUtils.IApplicationVersion) application).isProVersion()) {
                    String proPackageName = getPackageName();
                    m.a(proPackageName, "proPackageName");
                    // Keeps the package name up to the dot position returned by the helper, then
                    // appends ".pro" to form the package looked up below.
                    String substring = proPackageName.substring(0, g_2.b(proPackageName, '.', 0, false, 6, null));
                    m.a(substring, "(this as java.lang.Strin…ing(startIndex, endIndex)");
                    String proPackage = substring + ".pro";

                    if (Utils.appIsInstalled(this, proPackage)) {
                        // Finishing here removes the splash from the back stack once the other
                        // package's launch intent has been started.
                        startActivity(getPackageManager().getLaunchIntentForPackage(proPackage));
                        finish();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private final void registerUserInfoTracker() {
        UserInfoAnalytics.registerTrackerForEvents(getApplication(), new SingularTrackerAdapter(), new UserInfoKey[0], true, false, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is told before the activity's own bag runs a(), so the presenter's
        // create-time subscriptions go first.
        presenter.onDestroy();
        disposables.a();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void logFirstInstall() {
        logInstallState(true);
    }

    @Override
    public void logNotFirstInstall() {
        logInstallState(false);
    }

    /**
     * Finishes the splash so back navigation from loading does not return to it.
     */
    @Override
    public void navigateToLoading() {
        Intent intent = LoadingActivity.Companion.newIntent(this);
        startActivity(intent);
        finish();
    }

    /**
     * Unlike navigateToLoading, this does not finish the splash, so it stays underneath the login
     * screen.
     */
    @Override
    public void navigateToLogin() {
        launchLogin();
    }

    private void launchLogin() {
        Intent intent = LoginActivity.getIntent(this);
        startActivity(intent);
    }

    /**
     * Writes the install state to Logger under the "Splash" tag, for example "First install:
     * true".
     */
    private void logInstallState(boolean isFirstInstall) {
        Logger.d("Splash", "First install: " + isFirstInstall);
    }

    /**
     * Holds no state; the public constructor with the marker parameter only delegates to the
     * private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(g.f0.d.g_2 marker) {
            this();
        }
    }
}
