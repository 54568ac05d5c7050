/*
 * Android screen acting as the mission view. Its constructor gets a presenter from
 * MissionPresenterFactory, and onCreate and onNewIntent ask that presenter to load. The presenter
 * then swaps a fragment for the mission's status into mainContent, or closes the screen. A loading
 * dialog is built on first use and shown and dismissed around each load. Once close or
 * showUnknownError calls finish(), isActive turns false and later presenter callbacks are skipped.
 * onDestroy forwards to the presenter so its pending load is disposed.
 */
package com.drabenex.preguntados.missions.v4.presentation.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.drabenex.preguntados.extensions.activities.ActivityExtensionsKt;
import com.drabenex.preguntados.missions.v4.core.domain.mission.Mission;
import com.drabenex.preguntados.missions.v4.presentation.MissionContract;
import com.drabenex.preguntados.missions.v4.presentation.begin.view.NewMissionFragment;
import com.drabenex.preguntados.missions.v4.presentation.carousel.view.MissionCarouselFragment;
import com.drabenex.preguntados.missions.v4.presentation.infrastructure.MissionPresenterFactory;
import com.drabenex.preguntados.missions.v4.presentation.lost.view.LostMissionFragment;
import com.drabenex.preguntados.missions.v4.presentation.won.view.WonMissionFragment;
import com.drabenex.preguntados.ui.common.BaseActivity;
import com.drabenex.preguntados.utils.FragmentUtils;
import com.drabenex.preguntados.widgets.loading.LoadingExtensionsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class MissionsActivity extends BaseActivity implements MissionContract.View {
    /**
     * Holds newIntent; the static newIntent on the activity delegates to it.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Kotlin Lazy over the dialog provider, so the dialog is created on the first getValue call
     * and then reused. A screen that never loads never builds it.
     */
    private final Lazy loadingDialog;
    private final MissionContract.Presenter presenter;

    public MissionsActivity() {
        class LoadingDialogProvider extends Lambda<Dialog> implements Function0<Dialog> {
            LoadingDialogProvider() {
                super(0);
            }

            @Override
            public final Dialog invoke() {
                return LoadingExtensionsKt.createLoadingAlert(MissionsActivity.this);
            }
        }

        // Created in the constructor, before onCreate runs, so the same presenter serves both
        // onCreate and onNewIntent.
        this.presenter = MissionPresenterFactory.INSTANCE.createMissionPresenter(this);
        this.loadingDialog = LazyKt.lazy(new LoadingDialogProvider());
    }

    private final Dialog getLoadingDialog() {
        return (Dialog) this.loadingDialog.getValue();
    }

    public static final Intent newIntent(Context context) {
        return Companion.newIntent(context);
    }

    @Override
    public void close() {
        finish();
    }

    public final MissionContract.Presenter getPresenter() {
        return this.presenter;
    }

    @Override
    public void hideLoading() {
        // getLoadingDialog would build the dialog here if it did not exist yet. In the load flow,
        // showLoading from doOnSubscribe always runs before this call from doFinally.
        getLoadingDialog().dismiss();
    }

    /**
     * Reporting inactive while finishing makes the presenter drop late navigation and error
     * calls.
     */
    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    // Back navigation is disabled on this screen
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Loading starts only after super.onCreate has run.
        this.presenter.onViewCreated();
        FragmentUtils.setStatusBarColor(this, com.drabenex.preguntados.R.color.missions_status_bar_color);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy, so a load still running at this point is cancelled without
        // reaching the view.
        this.presenter.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Because newIntent sets SINGLE_TOP, relaunching while this screen is on top arrives here
        // instead of creating a new activity. The mission is then loaded again, adding one more
        // subscription to the presenter.
        this.presenter.onViewCreated();
    }

    @Override
    public void showInProgressMission(Mission mission) {
        ActivityExtensionsKt.replaceFragment(this, MissionCarouselFragment.Companion.newFragment(), com.drabenex.preguntados.R.id.mainContent);
    }

    @Override
    public void showLoading() {
        getLoadingDialog().show();
    }

    @Override
    public void showLostMissionView(Mission mission) {
        // Each status view replaces whatever fragment is already in mainContent, so a reload after
        // onNewIntent swaps the screen in place.
        ActivityExtensionsKt.replaceFragment(this, LostMissionFragment.Companion.newFragment(mission), com.drabenex.preguntados.R.id.mainContent);
    }

    @Override
    public void showNewMissionView(Mission mission) {
        ActivityExtensionsKt.replaceFragment(this, NewMissionFragment.Companion.newFragment(mission), com.drabenex.preguntados.R.id.mainContent);
    }

    @Override
    public void showUnknownError() {
        Toast.makeText(this, com.drabenex.preguntados.R.string.unknown_error, Toast.LENGTH_LONG).show();
        // finish() makes isActive return false, so any later presenter calls are skipped.
        finish();
    }

    @Override
    public void showWonMission(Mission mission) {
        ActivityExtensionsKt.replaceFragment(this, WonMissionFragment.Companion.newFragment(mission), com.drabenex.preguntados.R.id.mainContent);
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Intent newIntent(Context context) {
            Intent intent = new Intent(context, MissionsActivity.class);
            // FLAG_ACTIVITY_SINGLE_TOP and FLAG_ACTIVITY_CLEAR_TOP
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // CLEAR_TOP removes activities stacked above an existing MissionsActivity in the task.
            // Combined with SINGLE_TOP, that existing instance receives onNewIntent instead of
            // being recreated.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            return intent;
        }
    }
}
