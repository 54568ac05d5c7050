/*
 * Runs the login flow, starting on a choice screen and swapping in email, password, reset, link or
 * debug fragments as those fragments call back through the callback interfaces this activity
 * implements. initDependencies in onCreate builds every collaborator that the later lifecycle
 * methods use. On each resume a signed-in user is sent straight to the loading screen, and the
 * GDPR presenter is told the view is ready. After a successful login, session tracking runs, and
 * on success or failure it calls the view model, whose navigation events choose age confirmation
 * or loading. All Rx work joins one CompositeDisposable, which is cleared in onDestroy.
 */
package com.drabenex.preguntados.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.gamescommon.analytics.CommonUserInfoKeys;
import com.drabenex.gamescommon.gdpr.TermsOfUseService;
import com.drabenex.gamescommon.gdpr.TermsOfUseServiceFactory;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.ui.DebugFragment;
import com.drabenex.gamescommon.login.ui.INavigationCallbacks;
import com.drabenex.gamescommon.login.ui.LinkFragment;
import com.drabenex.gamescommon.login.ui.PasswordFragment;
import com.drabenex.gamescommon.login.ui.ResetFragment;
import com.drabenex.gamescommon.webview.WebViewActivity;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.age.confirmation.presentation.AgeConfirmationNewActivity;
import com.drabenex.preguntados.appsflyer.infrastructure.AppsFlyerModule;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.gdpr.presentation.GDPRPresenter;
import com.drabenex.preguntados.gdpr.presentation.GDPRView;
import com.drabenex.preguntados.gdpr.presentation.GDPRViewFactory;
import com.drabenex.preguntados.loading.presentation.LoadingActivity;
import com.drabenex.preguntados.override.storage.core.action.OverrideUserStorage;
import com.drabenex.preguntados.override.storage.core.factory.OverrideUserStorageFactory;
import com.drabenex.preguntados.ui.common.BaseFragmentActivity;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.social.facebook.FacebookManager;
import com.drabenex.tools.widget.dialog.AcceptCancelDialogFragment;
import com.drabenex.useranalytics.UserInfoAnalytics;
import com.drabenex.utils.Logger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class LoginActivity extends BaseFragmentActivity implements EmailFragment.Callbacks, INavigationCallbacks,
        LinkFragment.Callbacks, DebugFragment.Callbacks, GDPRView {

    private FacebookManager facebookManager;
    private AnalyticsLogger analyticsLogger;
    private TermsOfUseService termsOfUseService;
    private CredentialsManager credentialsManager;
    private PreguntadosDataSource preguntadosDataSource;
    /**
     * Created in initDependencies and cleared in onDestroy; the override request and the session
     * tracking both add their subscriptions here so they stop with the activity.
     */
    private CompositeDisposable disposables;
    private GDPRPresenter gdprPresenter;
    /**
     * Comes from ViewModelProvider, so it outlives configuration changes; its navigation events
     * are handled by onNavigation.
     */
    private LoginViewModel viewModel;

    /**
     * The storage request runs only when isOverrideVersionEnabled returns true; otherwise just the
     * logging branch runs.
     */
    private void sendOverrideRequest() {
        if (isOverrideVersionEnabled()) {
            Logger.d("OverridePreferences", "Enviando Pedido de override");
            OverrideUserStorage storage = OverrideUserStorageFactory.createOverrideUserStorage();

            // The subscription is kept in disposables so onDestroy can cancel a request still in
            // flight.
            disposables.add(storage.invoke()
                    .compose(RXUtils.applyCompletableSchedulers())
                    .subscribe(() -> {
                        Logger.d("OverridePreferences", "Complete de Pedido de override");
                    }));
        } else {
            Logger.d("OverridePreferences", "Version no habilitada para Pedido de override");
        }
    }

    /**
     * Shared by the debug login, the resume check and any navigation event other than the age
     * restriction one.
     */
    private void openLoadingScreen() {
        startActivity(LoadingActivity.newIntent(this, null));
    }

    /**
     * NEW_TASK together with CLEAR_TASK empties the current task, so this activity becomes its
     * root and Back cannot return to earlier screens.
     */
    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    /**
     * The Uri may be null, in which case the intent simply carries no data.
     */
    public static Intent getIntent(Context context, @Nullable Uri data) {
        Intent intent = getIntent(context);
        intent.setData(data);
        return intent;
    }

    @Override
    public Fragment createMainFragment() {
        return ChooseFragment.getNewFragment();
    }

    /**
     * getSupportActionBar can return null when the theme has no action bar, hence the check; the
     * up arrow it enables is handled in onOptionsItemSelected.
     */
    @Override
    public void configureActionBar(ActionBar actionBar) {
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * args is handed unchanged to the dialog fragment together with the four localized strings.
     */
    public AcceptCancelDialogFragment getCreateUserDialog(Bundle args) {
        return AcceptCancelDialogFragment.newFragment(getString(R.string.create_new_account),
                getString(R.string.dialog_new_account), getString(R.string.create), getString(R.string.cancel),
                args);
    }

    /**
     * Results are forwarded to facebookManager after the base handling, so a Facebook sign-in
     * started from this screen gets its outcome.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        facebookManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens the terms URL in the in-app web view, titled with the terms-of-use string.
     */
    @Override
    public void onAgreePrivacyClicked() {
        startActivity(WebViewActivity.builder(getApplicationContext(), getString(R.string.terms_url))
                .setTitle(getString(R.string.terms_of_use))
                .buildIntent());
    }

    @Override
    public void onAskLink() {
        replaceContent(LinkFragment.getNewFragment());
    }

    /**
     * Logs the ask-password conversion event before the password screen for that email replaces
     * the current content.
     */
    @Override
    public void onAskPassword(String email) {
        UserInfoAnalytics.trackCustomEvent(this, CommonUserInfoKeys.CONVERSION_LOGIN_ASK_PASSWORD);

        replaceContent(PasswordFragment.getNewFragment(email));
    }

    @Override
    public void onAskResetPassword(String email) {
        replaceContent(ResetFragment.getNewFragment(email));
    }

    /**
     * initDependencies must stay right after super.onCreate, because onStart, onResume and
     * onDestroy all use the fields it sets.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDependencies();
        configureActionBar(getSupportActionBar());
    }

    @Override
    public void onDebug() {
        replaceContent(DebugFragment.getNewFragment());
    }

    /**
     * Marks the dashboard for update, then restarts this activity with the task-clearing intent
     * from getIntent.
     */
    @Override
    public void onDebugLogout() {
        preguntadosDataSource.setUpdateDashboard();
        startActivity(getIntent(getApplicationContext()));
    }

    /**
     * Also reached from onResume whenever credentials already exist.
     */
    @Override
    public void onDebugSuccessfulLogin() {
        setResult(Activity.RESULT_OK);
        openLoadingScreen();
    }

    /**
     * Subscriptions are disposed and the presenter is detached before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        disposables.clear();
        gdprPresenter.onViewDestroyed();
        super.onDestroy();
    }

    @Override
    public void onLoginWithMail() {
        replaceContent(EmailFragment.getNewFragment());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id is the up arrow enabled in configureActionBar; it behaves like Back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The sign-in check repeats on every resume, so coming back here while signed in moves
     * straight on to loading.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (credentialsManager.isUserSignedIn()) {
            onDebugSuccessfulLogin();
        }
        // The presenter is told on each resume; as its GDPRView, this activity answers through
        // showGDPRPopup.
        gdprPresenter.onViewReady();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with analyticsLogger.onStop in onStop.
        analyticsLogger.onStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        analyticsLogger.onStop(this);
    }

    @Override
    public void onSuccessfulLogin() {
        sendOverrideRequest();
        // Going on (age confirmation or loading) is left to trackNewAppSession, so it happens only once that
        // tracking finishes or fails.
        trackNewAppSession();
    }

    // The login view model goes on (to the age confirmation or the loading screen) whether or not the session tracking succeeds.
    private void trackNewAppSession() {
        // The action is the RxJava 3 one of the Kotlin appsflyer set: its subscription joins the others through dispose.
        disposables.add(Disposables.fromAction(
                AppsFlyerModule.INSTANCE.provideNewAppSessionAction()
                        .execute()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(() -> viewModel.onLoginFinished(),
                                   throwable -> viewModel.onLoginFinished())::dispose));
    }

    /**
     * Only GO_TO_AGE_RESTRICTION_NEW leads to age confirmation; every other event value opens the
     * loading screen.
     */
    private void onNavigation(NavigationEvent event) {
        if (event == NavigationEvent.GO_TO_AGE_RESTRICTION_NEW) {
            startActivity(AgeConfirmationNewActivity.getIntent(this, null));
        } else {
            openLoadingScreen();
        }
    }

    /**
     * The navigation observer is registered last, so every field is set before the first event can
     * arrive; as a lifecycle-bound LiveData observer it receives events only while this activity
     * is started.
     */
    private void initDependencies() {
        disposables = new CompositeDisposable();
        facebookManager = FacebookManager.getInstance();
        analyticsLogger = AnalyticsLogger.getInstance();
        credentialsManager = CredentialManagerFactory.provide();
        termsOfUseService = TermsOfUseServiceFactory.instance(this);
        preguntadosDataSource = PreguntadosDataSourceFactory.provideDataSource();
        gdprPresenter = GDPRViewFactory.providePresenterForLogin(this);
        // The factory is given this activity so it can build the view model.
        viewModel = new ViewModelProvider(this, new LoginViewModelFactory(this)).get(LoginViewModel.class);
        viewModel.getNavigation().observe(this, this::onNavigation);
    }

    /**
     * Returns a fixed false, so sendOverrideRequest only logs.
     */
    private boolean isOverrideVersionEnabled() {
        return false;
    }

    @Override
    public void onAskSupport() {
    }

    @Override
    public void onSetInputEmail(String email) {
    }

    /**
     * Delegates to the terms service created in initDependencies with this activity.
     */
    @Override
    public void showGDPRPopup() {
        termsOfUseService.showPopup();
    }
}
