/*
 * Acts as the launcher splash screen. onCreate builds a toggle service, a sound manager and
 * analytics, then starts splash music on a new thread. It also fetches remote configuration on an
 * I/O thread, registers user-info tracking and runs the find-toggles action. The goToLogin and
 * goToDashboard hooks start their target activity through wrappers that log and skip null intents.
 * The config fetch subscription is held in a composite disposable that onDestroy disposes. Launch
 * timing is marked as launching in onCreate and cleared in both onStart and onDestroy.
 */
package com.drabenex.preguntados.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.analytics.singular.SingularTrackerAdapter;
import com.drabenex.preguntados.factory.SoundManagerFactory;
import com.drabenex.preguntados.login.LoginActivity;
import com.drabenex.preguntados.toggles.TogglesModule;
import com.drabenex.preguntados.toggles.core.service.FeatureToggleService;
import com.drabenex.preguntados.toggles.infrastructure.FeatureToggleFactory;
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;
import com.drabenex.useranalytics.UserInfoAnalytics;
import com.drabenex.useranalytics.UserInfoKey;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.utils.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class SplashActivity extends BaseSplashActivity {

    private SoundManager soundManager;
    private FeatureToggleService featureToggleService;
    private PreguntadosAnalytics analytics;
    /**
     * Collects the subscriptions started here so that onDestroy can cancel them all at once;
     * anything added after disposal is disposed immediately.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    // Logs the call and skips it when the intent is null.
    public static void safedkStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    // Logs the call and skips it when the intent is null.
    public static void safedkStartActivityForResult(FragmentActivity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/support/v4/app/FragmentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void goToLogin() {
        safedkStartActivityForResult(this, LoginActivity.getIntent(this), 0);
    }

    @Override
    protected void goToDashboard() {
        // The dashboard view is tracked with source "launch_app" before the activity is started,
        // so the event is recorded even if the start is skipped.
        analytics.trackSamplingViewDashboard("launch_app");
        safedkStartActivity(this, DashboardTabsActivity.getIntent(this));
    }

    private void fetchRemoteConfig() {
        // The fetch runs on the I/O scheduler and its result is delivered on the main thread;
        // keeping the subscription lets onDestroy cancel a fetch still in progress.
        disposables.add(featureToggleService.fetchConfiguration()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe());
    }

    @Override
    protected boolean shouldSkipLogin() {
        return false;
    }

    private void registerUserInfoAnalytics() {
        // Uses the application rather than this activity, so the registration is not bound to the
        // splash screen's own context.
        UserInfoAnalytics.registerTrackerForEvents(getApplication(), new SingularTrackerAdapter(), new UserInfoKey[0], true, false, true);
    }

    protected void playSplashMusic() {
        // The music is started off the main thread so loading the sound does not delay onCreate.
        new Thread(() -> soundManager.playSplashMusic(R.raw.sfx_inicioapp)).start();
    }

    private void findToggles() {
        TogglesModule
                .getFindTogglesAction()
                .execute();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.d("SafeDK|SafeDK: Launcher> Lcom/drabenex/preguntados/ui/SplashActivity;->onCreate(Landroid/os/Bundle;)V");
        // Marked before super.onCreate so the base class's own creation work falls inside the
        // launch window.
        StartTimeStats.getInstance().setLaunching(true, StartTimeStats.LaunchStatus.LauncherActivity);
        super.onCreate(savedInstanceState);
        // Both fields must be set before playSplashMusic and fetchRemoteConfig run, because each
        // of those dereferences one of them.
        featureToggleService = FeatureToggleFactory.createFeatureToggleService(this);
        soundManager = SoundManagerFactory.create();
        playSplashMusic();
        // goToDashboard reads this field, so it must be assigned before any navigation to the
        // dashboard.
        analytics = new PreguntadosAnalytics(this);
        fetchRemoteConfig();
        registerUserInfoAnalytics();
        findToggles();
    }

    @Override
    protected void onDestroy() {
        Logger.d("SafeDK|SafeDK: Launcher> Lcom/drabenex/preguntados/ui/SplashActivity;->onDestroy()V");
        super.onDestroy();
        // Disposing here cancels a configuration fetch that has not finished, so its result is not
        // delivered to a destroyed activity.
        disposables.dispose();
        StartTimeStats.getInstance().setLaunching(false, StartTimeStats.LaunchStatus.LauncherActivity);
    }

    @Override
    protected void onStart() {
        Logger.d("SafeDK|SafeDK: Launcher> Lcom/drabenex/preguntados/ui/SplashActivity;->onStart()V");
        super.onStart();
        // Clears the launching flag once the screen is visible; onDestroy clears it again for the
        // case where onStart was never reached.
        StartTimeStats.getInstance().setLaunching(false, StartTimeStats.LaunchStatus.LauncherActivity);
    }
}
