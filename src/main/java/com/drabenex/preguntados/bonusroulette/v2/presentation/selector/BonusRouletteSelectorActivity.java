/*
 * Hosts one roulette screen for a given game and round. The game id and round number come from the
 * intent extras written by newIntent. A presenter built by PresentationFactory decides which
 * roulette to show, and the activity places the matching free, video or premium fragment into a
 * single container. onCreate registers with Shop, preloads an interstitial, loads sounds and
 * builds the presenter. onNewIntent rebuilds the presenter for the new extras. onDestroy releases
 * those resources in turn. Back presses go to the fragment in the container, or finish the
 * activity when the container is empty.
 */
package com.drabenex.preguntados.bonusroulette.v2.presentation.selector;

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
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.bonusroulette.premium.presentation.infrastructure.PremiumPresentationFactory;
import com.drabenex.preguntados.bonusroulette.premium.presentation.roulette.Roulette;
import com.drabenex.preguntados.bonusroulette.v2.core.domain.BonusRoulette;
import com.drabenex.preguntados.bonusroulette.v2.di.BonusRouletteDI;
import com.drabenex.preguntados.bonusroulette.v2.presentation.infrastructure.PresentationFactory;
import com.drabenex.preguntados.ui.dialog.PreguntadosDialogManager;
import com.drabenex.preguntados.utils.ActivityUtils;
import com.drabenex.shop.Shop;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

public class BonusRouletteSelectorActivity extends AppCompatActivity implements BonusRouletteSelectorContract.View,
        BonusRouletteVisibilityListener {

    /**
     * Keys for the two extras; newIntent writes them and getGameId and getRoundNumber read them
     * back.
     */
    private static final String GAME_ID_EXTRA = "game_id_extra";
    private static final String GAME_ROUND_NUMBER = "game_round_number";
    /**
     * Every roulette fragment replaces whatever is in this container, and both onBackPressed and
     * onNewIntent look the current one up here.
     */
    private static final int FRAGMENT_CONTAINER_ID = R.id.mainContent;

    private BonusRouletteSelectorPresenter presenter;
    // Empty until loadInterstitial() obtains the ad space
    private Optional<AdSpace> interstitialSpace = Optional.empty();

    /**
     * Holds the sound-loading subscription. It is disposed in onDestroy, so anything added after
     * that is disposed at once by RxJava.
     */
    private CompositeDisposable subscriptions = new CompositeDisposable();

    /**
     * Passed as a method reference to fullscreenAdSpace in loadInterstitial so the interstitial
     * reports the classic tracking properties.
     */
    public static void configureInterstitialTracking(final FullscreenAdSpaceConfigurator configurator) {
        configurator.setCustomTrackingProperties(InterstitialTrackingProperties.classic());
    }

    public static Intent newIntent(final Context context, long gameId, int roundNumber) {
        Intent intent = new Intent(context, BonusRouletteSelectorActivity.class);
        Bundle extras = new Bundle();
        extras.putLong(GAME_ID_EXTRA, gameId);
        extras.putInt(GAME_ROUND_NUMBER, roundNumber);
        intent.putExtras(extras);

        // SINGLE_TOP sends a relaunch while this screen is on top to onNewIntent, which clears the
        // shown roulette and asks again for the new extras, instead of stacking a second selector.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    /**
     * The Disposable returned by loadSounds is kept in subscriptions so that onDestroy can stop
     * the loading.
     */
    private void loadAudio() {
        Disposable subscription = BonusRouletteDI.INSTANCE.getAudioPlayer()
                .loadSounds(getApplicationContext());

        subscriptions.add(subscription);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void hideLoading() {
        ActivityUtils.showLoadingDialog(this, false);
    }

    /**
     * Turns false as soon as finish() has been called, for example through close(), so late
     * presenter callbacks can tell the screen is going away.
     */
    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    /**
     * Reads the current intent, so after onNewIntent calls setIntent it returns the new game's id.
     * A missing key yields 0.
     */
    public final long getGameId() {
        return getIntent().getExtras().getLong(GAME_ID_EXTRA);
    }

    /**
     * Overwrites the field on each call; preload runs only when the ad space was obtained.
     */
    public void loadInterstitial() {
        interstitialSpace = AdSpaceExtensionsKt.fullscreenAdSpace("interstitial_v2", this,
                BonusRouletteSelectorActivity::configureInterstitialTracking);

        interstitialSpace.ifPresent(AdSpace::preload);
    }

    public final int getRoundNumber() {
        return getIntent().getExtras().getInt(GAME_ROUND_NUMBER);
    }

    @Override
    public void navigateToPremiumRoulette(@NotNull Roulette roulette) {
        // Uses the premium factory rather than PresentationFactory. commitAllowingStateLoss lets
        // the swap happen even after the state has been saved, such as when the presenter answers
        // late, at the cost of that swap not surviving a restore.
        Fragment fragment = PremiumPresentationFactory.createRouletteFragment(getGameId(), getRoundNumber(), roulette);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(FRAGMENT_CONTAINER_ID, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // Whatever fragment sits in the container must implement Closable, otherwise this cast
        // throws. It is null only when no roulette was shown yet, and then the activity just
        // finishes.
        Closable fragmentPresent = (Closable) getSupportFragmentManager().findFragmentById(FRAGMENT_CONTAINER_ID);
        if (fragmentPresent != null) {
            fragmentPresent.tryToClose();
        } else {
            close();
        }
    }

    @Override
    public void onBonusRouletteClosed() {
        // The roulette fragment reports through BonusRouletteVisibilityListener that it closed,
        // and the presenter decides what follows.
        presenter.onBonusRouletteClosed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Shop.registerActivity(this);

        setContentView(R.layout.activity_base_layout);

        loadInterstitial();
        loadAudio();

        presenter = PresentationFactory.createBonusRouletteSelectorPresenter(this, getGameId(), getRoundNumber(),
                this);

        // On recreation the fragment manager restores the roulette fragment itself. Asking the
        // presenter again would replace it with a fresh one.
        if (savedInstanceState == null) {
            presenter.onViewCreated();
        }
    }

    @Override
    public void onDestroy() {
        // Disposes pending sounds, cleans the shared audio player, detaches the presenter, then
        // unregisters from Shop, reversing onCreate.
        super.onDestroy();
        subscriptions.dispose();
        BonusRouletteDI.INSTANCE.getAudioPlayer()
                .clean();
        presenter.onViewDestroyed();
        Shop.unregisterActivity(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Must come before the new presenter is built, because getGameId and getRoundNumber read
        // the intent.
        setIntent(intent);

        // The previous roulette is removed first so the new presenter's choice does not land over
        // a stale fragment.
        ActivityUtils.removeFragment(this, FRAGMENT_CONTAINER_ID);
        // Detaches the old presenter so it stops driving this view before its replacement starts.
        presenter.onViewDestroyed();
        presenter = PresentationFactory.createBonusRouletteSelectorPresenter(this, getGameId(), getRoundNumber(),
                this);
        presenter.onViewCreated();
    }

    @Override
    public void showAd() {
        // Does nothing when loadInterstitial got no ad space.
        interstitialSpace.ifPresent(AdSpace::show);
    }

    @Override
    public void showFreeRoulette(@NotNull BonusRoulette roulette) {
        Fragment fragment = PresentationFactory.createFreeRouletteFragment(getGameId(), getRoundNumber(), roulette);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(FRAGMENT_CONTAINER_ID, fragment)
                .commitAllowingStateLoss();

    }

    @Override
    public void showLivesMinishopOnClose() {
        // Only sets a flag in the dialog manager; the minishop is not shown from here.
        PreguntadosDialogManager.setNeedsToShowMiniShopFromTurnFinished();
    }

    @Override
    public void showLoading() {
        ActivityUtils.showLoadingDialog(this, true);
    }

    @Override
    public void showVideoRoulette(@NotNull BonusRoulette roulette) {
        Fragment fragment = PresentationFactory.createVideoRouletteFragment(getGameId(), getRoundNumber(), roulette);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(FRAGMENT_CONTAINER_ID, fragment)
                .commitAllowingStateLoss();

    }
}
