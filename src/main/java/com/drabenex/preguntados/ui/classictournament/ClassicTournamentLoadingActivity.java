/*
 * Runs the classic tournament loading screen. The screen shows a spinner, asks the presenter to
 * load features, and then opens whichever screen the presenter picks. The presenter is built in
 * the constructor with this activity as its view. onCreate starts the presenter and onDestroy
 * releases it. Every navigation method starts the target screen and finishes this one, so pressing
 * back never returns to the loading screen.
 */
package com.drabenex.preguntados.ui.classictournament;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.classic.tournament.presentation.collect.CollectActivity;
import com.drabenex.preguntados.classic.tournament.presentation.dismiss.DismissActivity;
import com.drabenex.preguntados.classic.tournament.presentation.join.JoinActivity;
import com.drabenex.preguntados.classic.tournament.presentation.ranking.RankingActivity;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.ui.dashboard.tabs.DashboardTabsActivity;
import com.drabenex.preguntados.widgets.loading.LoadingExtensionsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class ClassicTournamentLoadingActivity extends AppCompatActivity implements ClassicTournamentNotificationLoadingContract.View {

    private ClassicTournamentNotificationLoadingContract.Presenter presenter;
    /**
     * The dialog is built on first use by showLoading or hideLoading. Its context is this
     * activity, so it is never built before the activity exists.
     */
    private final Lazy<Dialog> loading = LazyKt.lazy(new Function0<Dialog>() {
        @Override
        public final Dialog invoke() {
            return LoadingExtensionsKt.createLoadingAlert(ClassicTournamentLoadingActivity.this);
        }
    });

    public ClassicTournamentLoadingActivity() {
        // Passing this before onCreate is fine here because the presenter's constructor only
        // stores the view. No view method runs until onCreate calls onHandle.
        presenter = ClassicTournamentLoadingPresenterFactory.INSTANCE.create(this);
    }

    private final Dialog getLoadingDialog() {
        return loading.getValue();
    }

    /**
     * Finishing right after starting the next screen takes the loading screen out of the back
     * stack.
     */
    private final void launchAndFinish(Intent intent) {
        startActivity(intent);
        finish();
    }

    @Override
    public void goToCollectView() {
        launchAndFinish(CollectActivity.Companion.newIntent(this));
    }

    @Override
    public void goToDashBoard() {
        Intent intent = DashboardTabsActivity.getIntent(this);
        launchAndFinish(intent);
    }

    @Override
    public void goToDismissView() {
        launchAndFinish(DismissActivity.Companion.newIntent(this));
    }

    @Override
    public void goToJoinView() {
        // The join and ranking screens get the current user id from CredentialManagerFactory. The
        // collect and dismiss screens do not.
        launchAndFinish(JoinActivity.Companion.newIntent(this, CredentialManagerFactory.provideUserId()));
    }

    @Override
    public void goToRankingView() {
        launchAndFinish(RankingActivity.Companion.newIntent(this, CredentialManagerFactory.provideUserId()));
    }

    @Override
    public void hideLoading() {
        // Uses cancel rather than dismiss, so any cancel listener on the dialog also runs.
        getLoadingDialog().cancel();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.classic_tournament_notification_loading);
        // Starts loading only after the layout is set, so the loading dialog has a window to
        // attach to.
        this.presenter.onHandle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the pending feature request, so no navigation call reaches this activity after it
        // is destroyed.
        this.presenter.onViewRelease();
    }

    @Override
    public void showLoading() {
        getLoadingDialog().show();
    }
}
