/*
 * Hosts the single-mode screens in one container, swapping in the home, GameResultsScreen or
 * GameSummaryScreen fragment as SingleModeView callers request. It also owns an ads manager for
 * interstitials. The manager is initialised in onCreate, and onDestroy disposes of it only if this
 * instance showed an interstitial.
 */
package com.drabenex.preguntados.singlemode.v1.presentation.main.view;

import android.os.Bundle;

import com.drabenex.adsinterface.AdListener;
import com.drabenex.preguntados.ads.manager.AdsManager;
import com.drabenex.preguntados.ads.manager.AdsManagerFactory;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.singlemode.v1.core.domain.SingleModeGame;
import com.drabenex.preguntados.singlemode.v1.presentation.home.view.SingleModeHomeScreen;
import com.drabenex.preguntados.singlemode.v1.presentation.summary.view.GameSummaryScreen;
import com.drabenex.preguntados.singlemode.v1.presentation.results.view.GameResultsScreen;
import com.drabenex.preguntados.singlemode.v1.presentation.main.SingleModeView;
import com.drabenex.preguntados.ui.common.BaseActivity;
import com.drabenex.preguntados.utils.FragmentNavigator;

public final class SingleModeActivity extends BaseActivity implements SingleModeView {

    public static final Companion companion = new Companion(null);
    /**
     * Set by showInterstitial and never cleared. It decides whether onDestroy disposes of the ads
     * manager.
     */
    private boolean interstitialShown;
    private final AdsManager adsManager = AdsManagerFactory.create();

    public SingleModeActivity() {
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adsManager.init(this);
        // Only on a fresh start. After recreation the fragment manager restores the previous
        // screen, and replacing it here would throw away that navigation state.
        if (savedInstanceState == null) {
            FragmentNavigator.replaceFragment(this, SingleModeHomeScreen.Companion.newInstance(), R.id.mainContent);
        }
    }

    @Override
    public void showInterstitial() {
        // The shared empty listener means nothing follows the ad's close. The flag is set right
        // after the request, whether or not an ad actually appears.
        adsManager.showInterstitial((AdListener) EmptyAdListener.instance, "single_mode");
        interstitialShown = true;
    }

    @Override
    public void showGame(SingleModeGame game) {
        FragmentNavigator.replaceFragment(this, GameResultsScreen.Companion.newInstance(game), R.id.mainContent);
    }

    @Override
    public void showMenu() {
        // Unlike the other transitions, returning home slides in from the left and out to the
        // right.
        FragmentNavigator.replaceFragmentAnimated(this, SingleModeHomeScreen.Companion.newInstance(), R.id.mainContent, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    public boolean isActive() {
        // False as soon as finish has been called, even before onDestroy runs.
        return !isFinishing();
    }

    @Override
    public void showResults(SingleModeGame game) {
        FragmentNavigator.replaceFragment(this, GameSummaryScreen.Companion.newInstance(game), R.id.mainContent);
    }

    protected void onDestroy() {
        super.onDestroy();
        if (interstitialShown) {
            adsManager.dispose();
        }
    }

}
