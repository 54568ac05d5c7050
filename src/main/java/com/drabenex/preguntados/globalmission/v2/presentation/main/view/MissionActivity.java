/*
 * Hosts the mission screens. On first creation and on each new intent it flushes the cached
 * mission repository and asks its presenter to load the mission, then swaps in the info, detail,
 * lost or won fragment the presenter picks. Loading appears as a dialog, and close() finishes the
 * activity. The presenter is built in the constructor from MissionPresentationFactory with this
 * activity as its view, and it is told when the activity is destroyed. The nested Companion builds
 * the launch intent.
 */
package com.drabenex.preguntados.globalmission.v2.presentation.main.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.globalmission.v2.infrastructure.MissionInfrastructureFactory;
import com.drabenex.preguntados.globalmission.v2.presentation.MissionPresentationFactory;
import com.drabenex.preguntados.globalmission.v2.presentation.detail.view.MissionDetailFragment;
import com.drabenex.preguntados.globalmission.v2.presentation.info.view.MissionInfoFragment;
import com.drabenex.preguntados.globalmission.v2.presentation.lost.view.LostMissionFragment;
import com.drabenex.preguntados.globalmission.v2.presentation.main.MissionContract;
import com.drabenex.preguntados.globalmission.v2.presentation.won.MissionWonFragment;
import com.drabenex.preguntados.ui.common.BaseActivity;
import com.drabenex.preguntados.utils.ActivityUtils;

public final class MissionActivity extends BaseActivity implements MissionContract.View {

    private final MissionContract.Presenter presenter;

    public MissionActivity() {
        // Created at construction rather than in onCreate, so the final field is set before any
        // lifecycle callback runs.
        this.presenter = MissionPresentationFactory.INSTANCE.createMissionPresenter(this);
    }

    private final void showFragment(Fragment fragment) {
        // Each screen replaces what occupies R.id.mainContent, using slide-in-left and
        // slide-out-right animations.
        ActivityUtils.replaceFragment(this, fragment, R.id.mainContent, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void goToDetailView() {
        showFragment(MissionDetailFragment.Companion.newFragment());
    }

    @Override
    public void goToInfoView() {
        showFragment(MissionInfoFragment.Companion.newFragment());
    }

    @Override
    public void goToLoseView() {
        showFragment(LostMissionFragment.Companion.newFragment());
    }

    @Override
    public void goToWonView() {
        showFragment(MissionWonFragment.Companion.newFragment());
    }

    @Override
    public void hideLoading() {
        ActivityUtils.showLoadingDialog(this, false);
    }

    @Override
    public boolean isActive() {
        // Stays true until finish() is called or the system is finishing the activity; after that
        // the presenter skips its view calls.
        return !isFinishing();
    }

    /**
     * Not calling super keeps the default back handling from finishing the activity.
     */
    @Override
    public void onBackPressed() {
        //Disabled back button
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance skips the load, because the fragment manager brings back the
        // fragment that was shown and a reload would navigate again.
        if (savedInstanceState == null) {
            // The flush comes before onViewReady so the lookup that follows runs after it;
            // onNewIntent keeps the same order.
            MissionInfrastructureFactory.INSTANCE.getCachedMissionRepository().flush();
            presenter.onViewReady();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter dispose any pending request after the activity's own teardown.
        presenter.onViewDestroyed();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MissionInfrastructureFactory.INSTANCE.getCachedMissionRepository().flush();
        presenter.onViewReady();
    }


    @Override
    public void showLoading() {
        ActivityUtils.showLoadingDialog(this, true);
    }

    /**
     * A single shared instance is exposed as MissionActivity.Companion, and the private
     * constructor prevents others. create meets MissionActivityIntentFactory by delegating to
     * newIntent.
     */
    public static final class Companion implements MissionActivityIntentFactory {

        private Companion() {
        }

        public final Intent newIntent(Context context) {
            Intent intent = new Intent(context, MissionActivity.class);
            // CLEAR_TOP removes activities above an existing instance, SINGLE_TOP reuses that
            // instance through onNewIntent, and NEW_TASK allows starting from a non-activity
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return intent;
        }

        @Override
        public final Intent create(Context context) {
            return newIntent(context);
        }
    }

    public static final MissionActivity.Companion Companion = new MissionActivity.Companion();
}
