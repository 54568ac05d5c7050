/*
 * Hosts the single-mode game flow as an Android activity and acts as the presenter's view. On
 * creation it preloads an interstitial and a rewarded video ad space, hands the coins mini shop
 * delegate from the launching intent to the module singleton, and on a fresh start shows the info
 * screen in the single fragment container. Navigation to the question and score screens goes
 * through a guard that skips the fragment swap once the activity's state is saved. Right-answer
 * shop subscriptions are collected and disposed in onDestroy.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.main.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.drabenex.ads.core.space.domain.AdSpace;
import com.drabenex.ads.utils.AdSpaceExtensionsKt;
import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.triviathon.R;
import com.drabenex.preguntados.triviathon.TriviathonModule;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.Game;
import com.drabenex.preguntados.triviathon.gameplay.presentation.info.view.SingleModeInfoFragment;
import com.drabenex.preguntados.triviathon.gameplay.presentation.main.SingleModeWithImagesMainContract;
import com.drabenex.preguntados.triviathon.gameplay.presentation.question.view.SingleModeQuestionWithImageFragment;
import com.drabenex.preguntados.triviathon.gameplay.presentation.score.view.SingleModeScoreFragment;
import com.drabenex.preguntados.triviathon.shop.CoinsMiniShopDelegate;
import com.drabenex.preguntados.triviathon.utils.activity.ActivityExtensionsKt;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.DisposableKt;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class TriviathonActivity extends AppCompatActivity implements SingleModeWithImagesMainContract.View {

    private static final String COINS_MINI_SHOP_DELEGATE_KEY = "coins_mini_shop_delegate";
    public static final TriviathonActivity.Companion Companion = new TriviathonActivity.Companion(null);
    private static final int FRAGMENT_CONTAINER_ID;
    /**
     * Either space stays null when fullscreenAdSpace returns none; the loaders check for null
     * before preloading.
     */
    private AdSpace videoSpace;
    private AdSpace interstitialSpace;
    /**
     * Lazy holder for the intent extra under the key newIntent writes; it is first read in
     * onCreate through initTriviathonModule.
     */
    private final Lazy coinsMiniShopDelegateHolder$delegate = UIBindingsKt.intentExtra(this, "coins_mini_shop_delegate");
    /**
     * Collects right-answer mini shop subscriptions so onDestroy can dispose them together.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    private final CoinsMiniShopDelegate getCoinsMiniShopDelegate() {
        return (CoinsMiniShopDelegate) this.coinsMiniShopDelegateHolder$delegate.getValue();
    }

    private final void loadAds() {
        this.loadInterstitial();
        this.loadVideoAdSpace();
    }

    private final void initTriviathonModule() {
        // Runs in onCreate, before any mini shop call reads
        // TriviathonModule.getMiniShopDelegate().
        TriviathonModule.INSTANCE.init$triviathon_proRelease(this.getCoinsMiniShopDelegate());
    }

    private final void loadVideoAdSpace() {
        // The rewarded space is configured with the second-chance placement; a null result leaves
        // videoSpace null and skips preloading.
        AdSpace space = AdSpaceExtensionsKt.fullscreenAdSpace(this, "rewarded_general", SecondChanceConfigurator.INSTANCE);
        this.videoSpace = space;
        if (space != null) {
            space.preload();
        }

    }

    // Runs the action only while fragment transactions are still allowed.
    private final void withFragmentManager(Function1<? super FragmentManager, Unit> action) {
        FragmentManager manager = this.getSupportFragmentManager();
        // Once state is saved, fragment commits are no longer allowed, so the action is dropped
        // and not retried later.
        if (manager.isStateSaved()) {
            manager = null;
        }

        if (manager != null) {
            action.invoke(manager);
        }

    }

    private final void loadInterstitial() {
        AdSpace space = AdSpaceExtensionsKt.fullscreenAdSpace(this, "interstitial_single_mode", InterstitialTrackingConfigurator.INSTANCE);
        this.interstitialSpace = space;
        if (space != null) {
            space.preload();
        }

    }

    @Override
    public void goToGameScreen(final Game game) {

        final class GoToGameScreenAction extends Lambda implements Function1 {
            Game game;

            GoToGameScreenAction(Game game) {
                super(1);
                this.game = game;
            }

            public final void replaceWithFragment(FragmentManager it) {
                // The passed manager is unused; replaceFragment works from the activity itself, so
                // the manager only serves the state-saved guard.
                ActivityExtensionsKt.replaceFragment(TriviathonActivity.this, SingleModeQuestionWithImageFragment.Companion.newFragment(game), TriviathonActivity.FRAGMENT_CONTAINER_ID);
            }

            @Override
            public Object invoke(Object fragmentManager) {
                this.replaceWithFragment((FragmentManager)fragmentManager);
                return Unit.INSTANCE;
            }
        }
        this.withFragmentManager(new GoToGameScreenAction(game));
    }

    @Override
    public void goToScoreScreen(final Game game) {

        final class GoToScoreScreenAction extends Lambda implements Function1 {
            Game game;

            GoToScoreScreenAction(Game game) {
                super(1);
                this.game = game;
            }

            public final void replaceWithFragment(FragmentManager it) {
                // Same pattern as goToGameScreen, swapping in the score fragment for this game.
                ActivityExtensionsKt.replaceFragment(TriviathonActivity.this, SingleModeScoreFragment.Companion.newFragment(game), TriviathonActivity.FRAGMENT_CONTAINER_ID);
            }

            @Override
            public Object invoke(Object fragmentManager) {
                this.replaceWithFragment((FragmentManager)fragmentManager);
                return Unit.INSTANCE;
            }
        }
        this.withFragmentManager(new GoToScoreScreenAction(game));
    }

    @Override
    public boolean isActive() {
        // A stopped but not finishing activity still counts as active, so presenter navigation
        // still relies on withFragmentManager to skip commits after state is saved.
        return !this.isFinishing();
    }

    // Back press is ignored.
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.loadAds();
        this.initTriviathonModule();
        // A recreated activity restores its fragments from saved state, so the info screen is only
        // added on a fresh start, while ads and the module are set up on every creation.
        if (savedInstanceState == null) {
            ActivityExtensionsKt.replaceFragment(this, SingleModeInfoFragment.Companion.newFragment(), FRAGMENT_CONTAINER_ID);
        }

    }

    @Override
    protected void onDestroy() {
        // Disposes pending right-answer shop work before the activity is torn down.
        this.subscriptions.dispose();
        super.onDestroy();
    }

    @Override
    public void showCoinsMiniShop() {
        // The coins shop call returns nothing that is tracked, unlike the right-answer shop below.
        TriviathonModule.INSTANCE.getMiniShopDelegate().showCoinsMiniShop(this);
    }

    @Override
    public void showRightAnswerMiniShop() {
        // The returned Disposable is added to subscriptions so it ends with the activity.
        DisposableKt.addTo(TriviathonModule.INSTANCE.getMiniShopDelegate().showRightAnswersMiniShop(this), this.subscriptions);
    }

    static {
        FRAGMENT_CONTAINER_ID = R.id.mainContent;
    }

    public TriviathonActivity() {
        // Passing the layout here makes AppCompatActivity inflate it during super.onCreate, so
        // mainContent exists before the info fragment is added.
        super(R.layout.sin_activity_base_layout);
    }

    public static final class Companion {

        public final Intent newIntent(Context context, CoinsMiniShopDelegate coinsMiniShopDelegate) {
            Intent intent = new Intent(context, TriviathonActivity.class);
            // SINGLE_TOP reuses an instance already at the top of the task instead of stacking a
            // second one.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Same key the lazy delegate field reads back.
            intent.putExtra("coins_mini_shop_delegate", coinsMiniShopDelegate);
            return intent;
        }

        private Companion() {
        }

        /**
         * Delegates to the private constructor; the marker argument is unused, and the static
         * Companion field passes null.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
