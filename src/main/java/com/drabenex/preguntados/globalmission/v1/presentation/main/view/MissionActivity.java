/*
 * Hosts the mission screens in the single mainContent container, swapping fragments when the
 * presenter calls the MissionView methods. On a fresh launch and on every new intent, it clears
 * the mission cache and then calls the presenter's onViewReady. It tells the presenter when it is
 * destroyed. The back button does nothing on this screen, so the screen closes only through
 * close().
 */
package com.drabenex.preguntados.globalmission.v1.presentation.main.view;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.globalmission.v1.infrastructure.GlobalMissionLocator;
import com.drabenex.preguntados.globalmission.v1.presentation.GlobalMissionPresenters;
import com.drabenex.preguntados.globalmission.v1.presentation.list.view.MissionListFragmentFactory;
import com.drabenex.preguntados.globalmission.v1.presentation.home.view.MissionHomeFragmentFactory;
import com.drabenex.preguntados.globalmission.v1.presentation.category.MissionCategoryFragmentFactory;
import com.drabenex.preguntados.globalmission.v1.presentation.detail.view.MissionDetailFragmentFactory;
import com.drabenex.preguntados.globalmission.v1.presentation.main.MissionPresenter;
import com.drabenex.preguntados.globalmission.v1.presentation.main.MissionView;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.ui.common.BaseActivity;
import com.drabenex.preguntados.utils.ActivityUtils;

public final class MissionActivity extends BaseActivity implements MissionView {

    public static final MissionActivityCompanion Companion = new MissionActivityCompanion(null);
    /**
     * Created when the field is initialised, before onCreate runs, so the presenter already holds
     * this view when any lifecycle method reaches it.
     */
    private final MissionPresenter presenter = GlobalMissionPresenters.INSTANCE.provideMissionPresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is recreated from saved state, the cache is left alone and the
        // presenter is not started again, so the fragment restored by the system stays on screen.
        if (savedInstanceState == null) {
            // The cache is cleared before onViewReady, so the presenter never starts with missions
            // left over from an earlier visit.
            GlobalMissionLocator.INSTANCE.provideMissionCache().clear();
            this.presenter.onViewReady();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The intent's contents are ignored; reusing the existing activity resets it the same way
        // as a fresh launch.
        GlobalMissionLocator.INSTANCE.provideMissionCache().clear();
        this.presenter.onViewReady();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.presenter.onViewDestroyed();
    }

    // Back navigation is disabled on this screen.
    @Override
    public void onBackPressed() {
    }

    @Override
    public void showMissionList() {
        showFragment(MissionListFragmentFactory.Companion.newInstance());
    }

    @Override
    public void showHome() {
        showFragment(MissionHomeFragmentFactory.Companion.newInstance());
    }

    @Override
    public void showMissionCategories() {
        showFragment(MissionCategoryFragmentFactory.Companion.newInstance());
    }

    @Override
    public void showMissionDetail() {
        showFragment(MissionDetailFragmentFactory.Companion.newInstance());
    }

    @Override
    public boolean isAlive() {
        // Returns false once finish() has been called, including through close().
        return !isFinishing();
    }

    private final void showFragment(Fragment fragment) {
        // Each call replaces whatever fragment is in mainContent, using a slide-in-left and
        // slide-out-right animation.
        ActivityUtils.replaceFragment(this, fragment, R.id.mainContent,
                android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    public void showLoading() {
        ActivityUtils.showLoadingDialog(this, true);
    }

    @Override
    public void hideLoading() {
        // The same helper as showLoading is used, with false instead of true to dismiss the
        // dialog.
        ActivityUtils.showLoadingDialog(this, false);
    }

    @Override
    public void close() {
        finish();
    }
}
