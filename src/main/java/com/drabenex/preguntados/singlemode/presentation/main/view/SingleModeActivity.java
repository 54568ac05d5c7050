/*
 * Hosts the single-mode flow, swapping home, game and round fragments into R.id.mainContent when
 * called through SingleModeView. The ads manager is initialised on every create. Ads load only
 * when startAds is called, and the manager is disposed on destroy only if ads were loaded.
 */
package com.drabenex.preguntados.singlemode.presentation.main.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drabenex.adsinterface.AdCallback;
import com.drabenex.preguntados.ads.manager.AdsFactory;
import com.drabenex.preguntados.ads.manager.AdsManager;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.singlemode.domain.model.SingleModeGame;
import com.drabenex.preguntados.singlemode.presentation.home.view.SingleModeHomeScreens;
import com.drabenex.preguntados.singlemode.presentation.round.view.SingleModeRoundScreens;
import com.drabenex.preguntados.singlemode.presentation.game.view.SingleModeGameScreens;
import com.drabenex.preguntados.singlemode.presentation.main.SingleModeView;
import com.drabenex.preguntados.ui.common.BaseActivity;
import com.drabenex.preguntados.utils.FragmentNavigator;

public final class SingleModeActivity extends BaseActivity implements SingleModeView {
    public static final Companion Companion = new Companion(null);
    /**
     * Created with the activity, so each activity instance, including one recreated after
     * rotation, gets its own manager.
     */
    private final AdsManager adsManager = AdsFactory.create();
    /**
     * Records whether loadAd ran, so onDestroy disposes only a manager that actually loaded an ad.
     */
    private boolean adsStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.adsManager.init(this);
        // A null savedInstanceState means a first launch; after recreation the restored fragment is kept
        // instead of being replaced with a new home screen.
        if (savedInstanceState == null) {
            FragmentNavigator.replaceFragment(this, SingleModeHomeScreens.Companion.newInstance(), R.id.mainContent);
        }
    }

    @Override
    public void startAds() {
        // Nothing needs to happen when the ad closes, so the shared no-op callback is passed.
        this.adsManager.loadAd((AdCallback) EmptyAdCallback.INSTANCE);
        this.adsStarted = true;
    }

    @Override
    public void showGame(SingleModeGame game) {
        FragmentNavigator.replaceFragment(this, SingleModeGameScreens.Companion.newInstance(game), R.id.mainContent);
    }

    @Override
    public void showHome() {
        // Only the return to home is animated, sliding in from the left; game and round screens
        // replace the content without animation.
        FragmentNavigator.replaceFragmentAnimated(this, SingleModeHomeScreens.Companion.newInstance(), R.id.mainContent, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    public void showRound(SingleModeGame game) {
        FragmentNavigator.replaceFragment(this, SingleModeRoundScreens.Companion.newInstance(game), R.id.mainContent);
    }

    @Override
    public boolean isActive() {
        // Reports active until finish() has been requested, including the window while the
        // activity is still visible but finishing.
        return !isFinishing();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.adsStarted) {
            this.adsManager.dispose();
        }
    }

    /**
     * Static entry point that delegates to Companion, so callers can build the launch intent
     * without touching Companion.
     */
    public static final Intent createIntent(Context context) {
        return Companion.createIntent(context);
    }


}
