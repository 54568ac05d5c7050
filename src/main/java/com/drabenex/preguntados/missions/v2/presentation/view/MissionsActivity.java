/*
 * Hosts the missions flow as a view driven by a presenter. The constructor wires the presenter
 * with this activity, a provider, an exception logger and a data source. onCreate and onNewIntent
 * each ask the presenter to decide what to show. The presenter answers through the show methods,
 * each of which swaps a fragment for the given mission into the main content container, or it
 * toggles the loading dialog, reports an error, or closes the screen.
 */
package com.drabenex.preguntados.missions.v2.presentation.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.drabenex.preguntados.factory.ExceptionLoggerFactory;
import com.drabenex.preguntados.missions.v2.domain.datasource.MissionsDataSource;
import com.drabenex.preguntados.missions.v2.domain.model.Mission;
import com.drabenex.preguntados.missions.v2.domain.provider.MissionsProvider;
import com.drabenex.preguntados.missions.v2.infraestructure.factory.MissionsFactory;
import com.drabenex.preguntados.missions.v2.presentation.MissionsPresenter;
import com.drabenex.preguntados.missions.v2.presentation.MissionsView;
import com.drabenex.preguntados.missions.v2.presentation.collected.MissionCollectedFragment;
import com.drabenex.preguntados.missions.v2.presentation.detail.view.MissionDetailFragment;
import com.drabenex.preguntados.missions.v2.presentation.dismissed.view.MissionDismissedFragment;
import com.drabenex.preguntados.missions.v2.presentation.presenter.MissionsPresenterImpl;
import com.drabenex.preguntados.missions.v2.presentation.started.view.MissionStartedFragment;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.ui.common.BaseActivity;
import com.drabenex.preguntados.utils.ActivityUtils;
import com.drabenex.preguntados.utils.StatusBarUtils;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

public final class MissionsActivity extends BaseActivity implements MissionsView {

    private final MissionsPresenter presenter;

    /**
     * Wiring happens in the constructor, so the presenter already exists when onCreate runs.
     * Passing this as the view lets the presenter call back into the activity.
     */
    public MissionsActivity() {
        MissionsView view = this;
        MissionsProvider provider = MissionsFactory.createMissionsProvider();
        ExceptionLogger exceptionLogger = ExceptionLoggerFactory.provide();
        MissionsDataSource dataSource = MissionsFactory.createMissionsDataSource();
        this.presenter = new MissionsPresenterImpl(view, provider, exceptionLogger, dataSource);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is started only after super.onCreate has finished the base activity setup.
        presenter.onViewReady();
        StatusBarUtils.changeStatusBarColor(this, R.color.missions_status_bar_color);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent that reaches this existing instance runs the same presenter flow again, so
        // the shown fragment can change without recreating the screen.
        presenter.onViewReady();
    }

    /**
     * Since super is not called, the back key neither pops fragments nor finishes the activity;
     * the presenter closes the screen through closeScreen or showUnknownError.
     */
    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen.
    }

    /**
     * Each show method replaces whatever fragment is in mainContent, so only one mission state is
     * visible at a time.
     */
    @Override
    public void showMissionDetail(Mission mission) {
        ActivityUtils.replaceFragment(this, MissionDetailFragment.Companion.newInstance(mission), R.id.mainContent);
    }

    @Override
    public void showMissionCollected(Mission mission) {
        ActivityUtils.replaceFragment(this, MissionCollectedFragment.Companion.newInstance(mission), R.id.mainContent);
    }

    @Override
    public void showMissionStarted(Mission mission) {
        ActivityUtils.replaceFragment(this, MissionStartedFragment.Companion.newInstance(mission), R.id.mainContent);
    }

    @Override
    public void showMissionDismissed(Mission mission) {
        ActivityUtils.replaceFragment(this, MissionDismissedFragment.Companion.newInstance(mission), R.id.mainContent);
    }

    /**
     * Shows a long toast and then finishes, so an error ends the missions screen instead of
     * leaving it empty.
     */
    @Override
    public void showUnknownError() {
        Toast.makeText(this, R.string.unknown_error, Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * Returns false once finish has been called or the activity is otherwise finishing.
     */
    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    @Override
    public void closeScreen() {
        finish();
    }

    /**
     * Loading is a dialog managed by ActivityUtils; passing true shows it and passing false hides
     * it.
     */
    @Override
    public void showLoading() {
        ActivityUtils.setShowLoadingDialog(this, true);
    }

    @Override
    public void hideLoading() {
        ActivityUtils.setShowLoadingDialog(this, false);
    }
}
