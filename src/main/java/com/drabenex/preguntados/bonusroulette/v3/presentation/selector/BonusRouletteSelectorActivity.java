/*
 * Hosts the bonus roulette screen. On creation it registers with the shop, sets the base layout,
 * preloads an interstitial ad and starts loading roulette sounds. It then builds a presenter and
 * hands it the referral read from the launching intent. The presenter drives the screen back
 * through the view contract: it shows or hides loading, swaps a free, video or premium roulette
 * fragment into the single main container, shows the ad or closes. A new intent delivered to the
 * running instance clears the current fragment and restarts the presenter with the new referral,
 * and onDestroy releases the sound subscription, audio player, presenter and shop registration.
 */
package com.drabenex.preguntados.bonusroulette.v3.presentation.selector;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.annimon.stream.Optional;

import com.drabenex.ads.core.space.domain.AdSpace;
import com.drabenex.ads.tracker.InterstitialTrackingProperties;
import com.drabenex.ads.utils.AdSpaceExtensionsKt;
import com.drabenex.ads.utils.FullscreenAdSpaceConfigurator;
import com.drabenex.preguntados.bonusroulette.premium.v3.presentation.infrastructure.PremiumPresentationFactory;
import com.drabenex.preguntados.bonusroulette.premium.v3.presentation.roulette.Roulette;
import com.drabenex.preguntados.bonusroulette.v3.core.domain.BonusRoulette;
import com.drabenex.preguntados.bonusroulette.v3.di.BonusRouletteDI;
import com.drabenex.preguntados.bonusroulette.v3.presentation.infrastructure.PresentationFactory;
import com.drabenex.preguntados.ui.dialog.PreguntadosDialogManager;
import com.drabenex.preguntados.utils.ActivityUtils;
import com.drabenex.shop.Shop;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

public class BonusRouletteSelectorActivity extends AppCompatActivity implements BonusRouletteSelectorContract.View {

    /**
     * Bundle key under which createIntent stores the referral and getReferralFromIntent reads it
     * back, so both sides must use this same key.
     */
    private final static String ROULETTE_REFERRAL = "referral";

    /**
     * The one container that every roulette fragment is placed into, and the one that
     * onBackPressed and onNewIntent look up.
     */
    private static final int FRAGMENT_CONTAINER_ID = com.drabenex.preguntados.R.id.mainContent;

    private BonusRouletteSelectorContract.Presenter presenter;
    /**
     * Collects the subscriptions this activity starts, such as the sound load, so that onDestroy
     * can dispose of them together.
     */
    private CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Stays empty when no fullscreen ad space is returned, and in that case showAd does nothing.
     */
    private Optional<AdSpace> interstitialSpace = Optional.empty();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Shop.registerActivity(this);
        setContentView(com.drabenex.preguntados.R.layout.activity_base_layout);
        loadInterstitial();
        loadAudioSounds();

        presenter = PresentationFactory.createBonusRouletteSelectorPresenter(this, getInitialRouletteId(), getInitialSpinCount(), this);
        // The presenter is started only on a fresh launch; after recreation from saved state the
        // fragment manager restores the current fragment, so onViewCreated is not repeated.
        if (savedInstanceState == null) {
            presenter.onViewCreated(getReferralFromIntent(getIntent()));
        }
    }

    /**
     * The roulette id and spin count returned by these two methods are passed unchanged to the
     * presenter and to every roulette fragment factory.
     */
    private long getInitialRouletteId() {
        return 0L;
    }

    private int getInitialSpinCount() {
        return 1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pending sound load is disposed before the shared audio player is cleaned.
        subscriptions.dispose();
        BonusRouletteDI.INSTANCE.getAudioPlayer().clean();
        presenter.onViewDestroyed();
        Shop.unregisterActivity(this);
    }

    private static void configureInterstitialTracking(FullscreenAdSpaceConfigurator configurator) {
        configurator.setCustomTrackingProperties(InterstitialTrackingProperties.classic());
    }

    public void loadInterstitial() {
        // Requests the fullscreen space for the interstitial placement and applies the classic
        // tracking properties through the configurator callback; preloading starts only if a space
        // came back.
        interstitialSpace = AdSpaceExtensionsKt.fullscreenAdSpace("interstitial_v2", this, configurator -> configureInterstitialTracking(configurator));
        interstitialSpace.ifPresent(AdSpace::preload);
    }

    private void loadAudioSounds() {
        Disposable soundsDisposable = BonusRouletteDI.INSTANCE.getAudioPlayer()
                .loadSounds(getApplicationContext());
        subscriptions.add(soundsDisposable);
    }

    /**
     * Builds the launch intent with the referral in its extras. FLAG_ACTIVITY_SINGLE_TOP means
     * that a launch while this activity is already on top is delivered to onNewIntent instead of
     * creating a second instance.
     */
    public static Intent createIntent(Context context, RouletteReferral referral) {
        Intent intent = new Intent(context, BonusRouletteSelectorActivity.class);
        final Bundle arguments = new Bundle();
        arguments.putSerializable(ROULETTE_REFERRAL, referral);
        intent.putExtras(arguments);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void hideLoading() {
        // showLoading and hideLoading toggle the same loading dialog through its boolean argument.
        ActivityUtils.showLoadingDialog(this, false);
    }

    @Override
    public boolean isActive() {
        // Reports the view as usable until finish has been called.
        return !isFinishing();
    }

    /**
     * Reads back the value that createIntent stored; the cast expects the entry under that key to
     * be a RouletteReferral.
     */
    public final RouletteReferral getReferralFromIntent(Intent intent) {
        return (RouletteReferral) intent.getExtras().getSerializable(ROULETTE_REFERRAL);
    }

    @Override
    public void navigateToPremiumRoulette(@NotNull Roulette premiumRoulette) {
        Fragment fragment = PremiumPresentationFactory.createRouletteFragment(getInitialRouletteId(), getInitialSpinCount(), premiumRoulette);
        // commitAllowingStateLoss lets the swap happen even after the activity state has been
        // saved, at the cost that the change can be lost if the activity is later restored.
        getSupportFragmentManager().beginTransaction()
                .replace(FRAGMENT_CONTAINER_ID, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // The cast expects any fragment in the container to implement Closable, so the fragment
        // decides how back is handled; with no fragment present, the activity simply finishes.
        Closable closable = (Closable) getSupportFragmentManager().findFragmentById(FRAGMENT_CONTAINER_ID);
        if (closable != null) {
            closable.tryToClose();
        } else {
            close();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The old fragment is removed before the presenter runs again, so the previous roulette
        // does not stay on screen for the new referral.
        ActivityUtils.removeFragment(this, FRAGMENT_CONTAINER_ID);
        presenter.onViewCreated(getReferralFromIntent(intent));
    }

    @Override
    public void showAd() {
        interstitialSpace.ifPresent(adSpace -> adSpace.show());
    }

    @Override
    public void showFreeRoulette(@NotNull BonusRoulette bonusRoulette) {
        Fragment fragment = PresentationFactory.createFreeRouletteFragment(getInitialRouletteId(), getInitialSpinCount(), bonusRoulette);
        // Same replace-and-commit pattern as the premium roulette, here with the free roulette
        // fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(FRAGMENT_CONTAINER_ID, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void showLivesMinishopOnClose() {
        // Only sets a flag on the dialog manager; the mini shop is not opened here.
        PreguntadosDialogManager.setNeedsToShowMiniShopFromTurnFinished();
    }

    @Override
    public void showLoading() {
        ActivityUtils.showLoadingDialog(this, true);
    }

    @Override
    public void showVideoRoulette(@NotNull BonusRoulette bonusRoulette) {
        Fragment fragment = PresentationFactory.createVideoRouletteFragment(getInitialRouletteId(), getInitialSpinCount(), bonusRoulette);
        // Same replace-and-commit pattern, here with the video roulette fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(FRAGMENT_CONTAINER_ID, fragment)
                .commitAllowingStateLoss();
    }
}
