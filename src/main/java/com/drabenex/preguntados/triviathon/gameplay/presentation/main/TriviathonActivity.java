/*
 * Hosts the Triviathon flow and acts as its coordinator, swapping the lobby, question and rules
 * fragments in R.id.mainContent and showing the collect-reward dialog. onCreate initializes
 * TriviathonModule with the shop delegate taken from the launch intent, preloads an interstitial
 * ad and a rewarded ad, calls start, and then tracks the feature start. Question screens are
 * pushed under the named lobby back-stack entry, so returnToLobby can pop back past them in one
 * step. Every fragment transaction is skipped once the fragment manager has saved state. Binding,
 * game-end, game-error and start handling are delegated to TriviathonCoordinator.DefaultImpls.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.drabenex.ads.core.space.domain.AdSpace;
import com.drabenex.ads.utils.AdSpaceExtensionsKt;
import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.triviathon.R;
import com.drabenex.preguntados.triviathon.TriviathonModule;
import com.drabenex.preguntados.triviathon.gameplay.core.analytics.TriviathonAnalytics;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.Game;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.GameResult;
import com.drabenex.preguntados.triviathon.gameplay.infrastructure.analytics.AnalyticsProvider;
import com.drabenex.preguntados.triviathon.gameplay.presentation.collect.CollectRewardDialogFragment;
import com.drabenex.preguntados.triviathon.gameplay.presentation.collect.CollectRewardViewModel;
import com.drabenex.preguntados.triviathon.gameplay.presentation.lobby.LobbyFragment;
import com.drabenex.preguntados.triviathon.gameplay.presentation.lobby.LobbyViewModel;
import com.drabenex.preguntados.triviathon.gameplay.presentation.question.view.QuestionFragment;
import com.drabenex.preguntados.triviathon.gameplay.presentation.rules.view.RulesFragment;
import com.drabenex.preguntados.triviathon.shop.CoinsMiniShopDelegate;

import io.reactivex.disposables.CompositeDisposable;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class TriviathonActivity extends AppCompatActivity implements TriviathonCoordinator {

    /**
     * showCollect shows the dialog under this tag, which is how dismissCollect finds it again.
     */
    private static final String COLLECT_TAG = "collect";
    /**
     * The lobby fragment gets this tag; shouldShowLobby checks for it so that a lobby restored by
     * the fragment manager after recreation is not added a second time.
     */
    private static final String LOBBY_TAG = "lobby";
    /**
     * goToQuestion records its back-stack entry under this name, and returnToLobby pops to it
     * inclusively.
     */
    private static final String LOBBY_BACK_STACK_NAME = "lobby_back_stack";

    /**
     * Companion.newIntent writes the extra with the same string literal, so the two must stay
     * equal or the delegate will not be found.
     */
    private static final String COINS_MINI_SHOP_DELEGATE_KEY = "coins_mini_shop_delegate";

    public static final Companion Companion = new Companion();
    /**
     * Resolved through a Lazy, so the extra is read on the first getCoinsMiniShopDelegate call;
     * initModule in onCreate is that first caller.
     */
    private final Lazy coinsMiniShopDelegateDelegate = UIBindingsKt.intentExtra(this, COINS_MINI_SHOP_DELEGATE_KEY);

    /**
     * Built on first use, with the activity as argument; trackFeatureStarted at the end of
     * onCreate is the first caller.
     */
    private final Lazy analyticsDelegate = LazyKt.lazy(new Function0<TriviathonAnalytics>() {
        @Override
        public final TriviathonAnalytics invoke() {
            return AnalyticsProvider.INSTANCE.provide(TriviathonActivity.this);
        }
    });
    /**
     * Cleared in onDestroy, so any subscription added to it ends with the activity.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    private TriviathonAnalytics getAnalytics() {
        return (TriviathonAnalytics) analyticsDelegate.getValue();
    }


    private CoinsMiniShopDelegate getCoinsMiniShopDelegate() {
        return (CoinsMiniShopDelegate) coinsMiniShopDelegateDelegate.getValue();
    }

    private void preloadAds() {
        preloadInterstitialAd();
        preloadRewardedAd();
    }

    /**
     * Runs first in onCreate, so the module holds the delegate before start shows any fragment.
     */
    private void initModule() {
        TriviathonModule.INSTANCE.init$triviathon_proRelease(getCoinsMiniShopDelegate());
    }

    private void preloadInterstitialAd() {
        AdSpace ad_single_mode = AdSpaceExtensionsKt.fullscreenAdSpace(this,
                "interstitial_single_mode",
                InterstitialSingleModeConfigurator.INSTANCE);

        // fullscreenAdSpace may return null, in which case this ad is not preloaded and onCreate
        // carries on.
        if (ad_single_mode != null) {
            ad_single_mode.preload();
        }
    }

    private void preloadRewardedAd() {
        AdSpace rewardedAd = AdSpaceExtensionsKt.fullscreenAdSpace(this,
                "rewarded_general",
                SecondChanceRewardedConfigurator.INSTANCE);

        // A null space skips the preload, as with the interstitial.
        if (rewardedAd != null) {
            rewardedAd.preload();
        }
    }

    @Override
    public void bindCollectReward(@NonNull CollectRewardViewModel collectRewardViewModel) {
        TriviathonCoordinator.DefaultImpls.bindCollectReward(this, collectRewardViewModel);
    }

    @Override
    public void bindLobby(@NonNull LobbyViewModel lobbyViewModel) {
        TriviathonCoordinator.DefaultImpls.bindLobby(this, lobbyViewModel);
    }

    @Override
    public void dismissCollect() {
        Fragment fragmentByTag = getSupportFragmentManager().findFragmentByTag(COLLECT_TAG);
        // The tag may match nothing, for example when the dialog was never shown, or it may match
        // a fragment of another type; both cases leave dialogAPI null and make the call a no-op.
        CollectRewardDialogFragment dialogAPI = fragmentByTag instanceof CollectRewardDialogFragment ? (CollectRewardDialogFragment) fragmentByTag : null;

        if (dialogAPI != null) {
            // Allowing state loss lets the dismissal go through even after state is saved, whereas
            // the other fragment operations here are simply skipped then.
            dialogAPI.dismissAllowingStateLoss();
        }
    }


    @Override
    public void goToQuestion(@NonNull Game game) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Committing after state is saved would throw IllegalStateException, so the manager is
        // nulled and the navigation is dropped instead.
        if (supportFragmentManager.isStateSaved()) {
            supportFragmentManager = null;
        }
        if (supportFragmentManager != null) {
            FragmentTransaction fragmentTransactionBeginTransaction = supportFragmentManager.beginTransaction();
            // Recording the entry under LOBBY_BACK_STACK_NAME lets returnToLobby pop this
            // question, and anything stacked on top of it, in one call; a back press also restores
            // the lobby.
            fragmentTransactionBeginTransaction.addToBackStack(LOBBY_BACK_STACK_NAME);
            // replace removes the lobby from the container; popping the entry brings it back.
            FragmentTransaction fragmentTransactionReplace = fragmentTransactionBeginTransaction.replace(R.id.mainContent, QuestionFragment.Companion.newFragment(game));
            fragmentTransactionReplace.commit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the module and ads are set up before start shows the lobby, and tracking
        // comes last.
        initModule();
        preloadAds();
        start();
        trackFeatureStarted();
    }


    private void trackFeatureStarted() {
        getAnalytics().trackFeatureStarted();
    }

    @Override
    protected void onDestroy() {
        // Subscriptions are cleared before the superclass tears down the activity.
        subscriptions.clear();
        super.onDestroy();
    }

    @Override
    public void onGameEnded(@NonNull Game game) {
        TriviathonCoordinator.DefaultImpls.onGameEnded(this, game);
    }

    @Override
    public void onGameError() {
        TriviathonCoordinator.DefaultImpls.onGameError(this);
    }

    @Override
    public void returnToLobby() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager.isStateSaved()) {
            supportFragmentManager = null;
        }
        if (supportFragmentManager != null) {
            // 1 = inclusive: the lobby back stack entry itself is popped too
            supportFragmentManager.popBackStack(LOBBY_BACK_STACK_NAME, 1);
        }
    }

    @Override
    public boolean shouldShowLobby() {
        // True on a first launch; false after recreation has restored the tagged lobby, which
        // keeps start from stacking a duplicate.
        return getSupportFragmentManager().findFragmentByTag(LOBBY_TAG) == null;
    }

    @Override
    public void showCollect(@NonNull GameResult result) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();

        // show() commits CompositeDisposable transaction, so it is skipped once state is saved and the reward dialog
        // never appears.
        if (!supportFragmentManager.isStateSaved()) {
            // The COLLECT_TAG tag is what lets dismissCollect locate this dialog later.
            CollectRewardDialogFragment.Companion.newInstance(result).show(supportFragmentManager, COLLECT_TAG);
        }
    }

    @Override
    public void showLobby() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager.isStateSaved()) {
            supportFragmentManager = null;
        }
        if (supportFragmentManager != null) {
            FragmentTransaction fragmentTransactionBeginTransaction = supportFragmentManager.beginTransaction();
            // No back-stack entry is added, so the lobby is the root screen and the back button
            // does not go back past it within this activity.
            FragmentTransaction fragmentTransactionReplace = fragmentTransactionBeginTransaction.replace(R.id.mainContent, LobbyFragment.Companion.newInstance(), LOBBY_TAG);
            fragmentTransactionReplace.commit();
        }
    }

    @Override
    public void showRules() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager.isStateSaved()) {
            supportFragmentManager = null;
        }
        if (supportFragmentManager != null) {
            FragmentTransaction fragmentTransactionBeginTransaction = supportFragmentManager.beginTransaction();
            // An unnamed entry, so back pops only the rules screen; add keeps the current screen
            // beneath it in the container.
            fragmentTransactionBeginTransaction.addToBackStack(null);
            FragmentTransaction fragmentTransactionAdd = fragmentTransactionBeginTransaction.add(R.id.mainContent, RulesFragment.Companion.newInstance());
            fragmentTransactionAdd.commit();
        }
    }

    @Override
    public void start() {
        TriviathonCoordinator.DefaultImpls.start(this);
    }

    public TriviathonActivity() {
        // The layout passed to the superclass is inflated in super.onCreate, so R.id.mainContent
        // exists before start places a fragment in it.
        super(R.layout.sin_activity_base_layout);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * With single-top, launching while this activity is already on top reuses that instance
         * instead of stacking another one.
         */
        public final Intent newIntent(Context context, CoinsMiniShopDelegate coinsMiniShopDelegate) {
            Intent intent = new Intent(context, TriviathonActivity.class);
            // FLAG_ACTIVITY_SINGLE_TOP
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The key must match COINS_MINI_SHOP_DELEGATE_KEY, which is what
            // getCoinsMiniShopDelegate reads.
            intent.putExtra("coins_mini_shop_delegate", coinsMiniShopDelegate);

            return intent;
        }
    }
}
