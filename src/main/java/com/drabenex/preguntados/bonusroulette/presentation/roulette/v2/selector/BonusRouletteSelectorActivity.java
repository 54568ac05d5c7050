/*
 * Runs the bonus roulette selector screen for the game id carried in its launch Intent. onCreate
 * builds a rewarded-ads controller, runs injection and gets a presenter from the factory. The
 * presenter then drives the screen through the view callbacks below, which swap prize fragments in
 * mainContent and show ads, loaders and errors. Because the Intent is single-top, a relaunch while
 * this screen is on top arrives in onNewIntent, which adopts the new intent and replaces the
 * presenter. Every close goes through finish, which tells the presenter first.
 */
package com.drabenex.preguntados.bonusroulette.presentation.roulette.v2.selector;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.drabenex.gamescommon.mediation.MediationManager_;
import com.drabenex.preguntados.ads.rewarded.RewardedAdsController;
import com.drabenex.preguntados.bonusroulette.domain.model.BonusRouletteReward;
import com.drabenex.preguntados.bonusroulette.infraestructure.injection.module.BonusRouletteInjector;
import com.drabenex.preguntados.bonusroulette.presentation.roulette.factory.BonusRoulettePresenterFactory;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.ui.loading.LoadingDialog;
import com.drabenex.preguntados.ui.common.BaseActivity;
import com.drabenex.preguntados.utils.ActivityUtils;

public class BonusRouletteSelectorActivity extends BaseActivity implements BonusRouletteSelectorView {

    private static final String GAME_ID_EXTRA = "game_id_extra";

    private BonusRouletteSelectorPresenter presenter;
    private RewardedAdsController adsController;
    /**
     * Set once showRewardedAd runs, so onDestroy releases the ads controller only if an ad was
     * shown.
     */
    private boolean interstitialShown;

    public static Intent createIntent(Context context, long gameId){
        Intent intent = new Intent(context, BonusRouletteSelectorActivity.class);
        Bundle args = new Bundle();
        args.putLong(GAME_ID_EXTRA, gameId);
        intent.putExtras(args);
        // With this flag, an instance already on top receives the intent in onNewIntent instead of
        // a new instance being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adsController = new RewardedAdsController(MediationManager_.getInstance_(this));
        BonusRouletteInjector.getInstance().inject();
        presenter = BonusRoulettePresenterFactory.create(this, getGameId());
        // The presenter is started only on a fresh creation; after recreation from saved state it
        // is built but not started.
        if(savedInstanceState == null) {
            presenter.start();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getGameId reads getIntent, so without this the new presenter would get the old game id.
        setIntent(intent);
        // Remove the previous prize fragment before a presenter for the new game id starts over.
        ActivityUtils.clearContainer(this, R.id.mainContent);
        // The old presenter stops before its replacement is created and started.
        presenter.stop();
        presenter = BonusRoulettePresenterFactory.create(this, getGameId());
        presenter.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.stop();
        if(interstitialShown){
            adsController.release();
        }
    }

    @Override
    public void onBackPressed() {
        /**
         * Disabled back button
         */
    }

    @Override
    public void showLoading() {
        ActivityUtils.setLoading(this, true);
    }

    @Override
    public void hideLoading() {
        ActivityUtils.setLoading(this, false);
    }

    @Override
    public void showPrize(BonusRouletteReward reward) {
        ActivityUtils.replaceFragment(this, BonusRoulettePresenterFactory.createPrizeFragment(getGameId(), reward), R.id.mainContent);
    }

    @Override
    public void showExtraPrize(BonusRouletteReward reward){
        ActivityUtils.replaceFragment(this, BonusRoulettePresenterFactory.createExtraPrizeFragment(getGameId(), reward), R.id.mainContent);
    }

    @Override
    public void showUnknownError() {
        Toast.makeText(this, R.string.unknown_error, Toast.LENGTH_LONG).show();
        // finish is overridden, so this also calls presenter.finish.
        finish();
    }

    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    private long getGameId() {
        // Bundle.getLong returns 0 when the key is missing.
        return getIntent().getExtras().getLong(GAME_ID_EXTRA);
    }

    @Override
    public void dismiss() {
        finish();
    }

    @Override
    public void finish() {
        presenter.finish();
        super.finish();
    }

    @Override
    public void showRewardedAd(){
        adsController.show(RewardedVideoCallbackFactory.create());
        interstitialShown = true;
    }

    @Override
    public void showBlockingLoader(){
        LoadingDialog.setVisible(true);
    }
}
