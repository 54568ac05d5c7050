/*
 * Hosts the single-mode game screens. On first creation it preloads two fullscreen ad spaces and
 * puts an info fragment in the mainContent container. Calls from the presenter then swap in
 * question or score fragments, or open one of two mini-shops. Every fragment change goes through
 * performFragmentTransaction, which drops the request once the fragment manager's state is saved.
 * The shop service is registered only between onStart and onStop, and mini-shop subscriptions
 * gather in a CompositeDisposable that onDestroy clears.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.main.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.drabenex.ads.core.space.domain.AdSpace;
import com.drabenex.ads.tracker.InterstitialTrackingProperties;
import com.drabenex.ads.utils.AdSpaceExtensionsKt;
import com.drabenex.ads.utils.FullscreenAdSpaceConfigurator;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.extensions.activities.ActivityExtensionsKt;
import com.drabenex.preguntados.minishop.module.MinishopModule;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;
import com.drabenex.preguntados.shop.ShopProvider;
import com.drabenex.preguntados.shop.ShopService;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Game;
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.info.view.SingleModeInfoFragment;
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.main.SingleModeWithImagesMainContract;
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.view.SingleModeQuestionWithImageFragment;
import com.drabenex.preguntados.singlemode.v4.question.image.presentation.score.view.SingleModeScoreFragment;
import com.drabenex.preguntados.ui.common.BaseActivity;
import com.drabenex.preguntados.ui.shop.minishop2.infrastructure.MiniShopFactory;
import com.drabenex.preguntados.ui.shop.minishop2.views.CoinsMiniShopFragment;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SingleModeActivityV4 extends BaseActivity implements SingleModeWithImagesMainContract.View {

    /**
     * Tag passed to addFragment when the coins mini-shop is shown.
     */
    private static final String COINS_MINI_SHOP_TAG = "coins_mini_shop_tag";
    /**
     * Hold the spaces last returned by loadInterstitial and loadRewardedAd; either stays null when
     * fullscreenAdSpace returns null, which the preload guards allow for.
     */
    private AdSpace interstitialSpace;
    private AdSpace videoSpace;
    /**
     * Obtained once in the constructor from ShopProvider; it is registered in onStart and
     * unregistered in onStop, so it is registered only while the activity is started.
     */
    private final ShopService shopService;
    /**
     * Holds the right-answer mini-shop subscriptions, so that onDestroy can dispose them all in
     * one clear call.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static final Companion Companion = new Companion(null);

    public SingleModeActivityV4() {
        this.shopService = ShopProvider.provide();
    }

    /**
     * Each loader creates, stores and preloads its own space, so one ad space being absent does
     * not stop the other.
     */
    private final void loadAds() {
        loadInterstitial();
        loadRewardedAd();
    }

    private final void loadRewardedAd() {
        // The rewarded space uses the "rewarded_general" key and the placement "second-chance".
        AdSpace fullscreenAdSpace = AdSpaceExtensionsKt.fullscreenAdSpace(this, "rewarded_general", new Function1<FullscreenAdSpaceConfigurator, Unit>() {
            @Override
            public Unit invoke(FullscreenAdSpaceConfigurator configurator) {
                Intrinsics.checkNotNullParameter(configurator, "$receiver");
                configurator.setPlacement("second-chance");
                return Unit.INSTANCE;
            }
        });
        this.videoSpace = fullscreenAdSpace;
        // Preload is skipped when no space was created, leaving videoSpace null.
        if (fullscreenAdSpace != null) {
            fullscreenAdSpace.preload();
        }
    }

    // Runs the action only while the fragment manager's state has not been saved.
    private final void performFragmentTransaction(Function1<? super FragmentManager, Unit> action) {
        FragmentManager manager = getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(manager, "it");
        // After the state is saved, committing a transaction throws IllegalStateException; setting
        // manager to null turns the request into a silent no-op instead.
        if (manager.isStateSaved()) {
            manager = null;
        }
        if (manager != null) {
            Intrinsics.checkExpressionValueIsNotNull(manager, "manager");
            action.invoke(manager);
        }
    }

    private final void loadInterstitial() {
        // The interstitial space uses the "interstitial_single_mode" key and the single-mode
        // tracking properties.
        AdSpace adSpace = AdSpaceExtensionsKt.fullscreenAdSpace(this, "interstitial_single_mode", new Function1<FullscreenAdSpaceConfigurator, Unit>() {
            @Override
            public Unit invoke(FullscreenAdSpaceConfigurator configurator) {
                Intrinsics.checkNotNullParameter(configurator, "$receiver");
                configurator.setCustomTrackingProperties(InterstitialTrackingProperties.single());
                return Unit.INSTANCE;
            }
        });
        this.interstitialSpace = adSpace;
        if (adSpace != null) {
            adSpace.preload();
        }
    }

    /**
     * Static entry point that delegates to Companion.newIntent.
     */
    public static final Intent newIntent(final Context context) {
        return Companion.newIntent(context);
    }

    @Override
    public void goToGameScreen(Game game) {
        Intrinsics.checkNotNullParameter(game, "game");
        performFragmentTransaction(new Function1<FragmentManager, Unit>() {
            @Override
            public Unit invoke(FragmentManager it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // replace removes whatever fragment sits in mainContent, whether info, question or
                // score, and puts in a new question fragment built from game; nothing is added to
                // the back stack.
                it.beginTransaction().replace(R.id.mainContent, SingleModeQuestionWithImageFragment.Companion.newFragment(game)).commit();
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void goToScoreScreen(Game game) {
        Intrinsics.checkNotNullParameter(game, "game");
        performFragmentTransaction(new Function1<FragmentManager, Unit>() {
            @Override
            public Unit invoke(FragmentManager it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Same replace as goToGameScreen, but with the score fragment for game.
                it.beginTransaction().replace(R.id.mainContent, SingleModeScoreFragment.Companion.newFragment(game)).commit();
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public boolean isActive() {
        // Reports inactive as soon as the activity is finishing, even before it is destroyed.
        return !this.isFinishing();
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadAds();
        // Only on a fresh start: on recreation the fragment manager restores the fragment already
        // in mainContent, and adding the info fragment again would put it over that one.
        if (savedInstanceState == null) {
            ActivityExtensionsKt.replaceFragment(this, SingleModeInfoFragment.Companion.newFragment(), R.id.mainContent);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        shopService.register(this);
    }

    @Override
    protected void onStop() {
        // Unregistered before super.onStop, mirroring the registration made after super.onStart.
        shopService.unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Disposes pending mini-shop subscriptions so that a late result cannot try to show a
        // dialog on a destroyed activity.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void showCoinsMiniShop() {
        final class CoinsMiniShopAction implements Function1<FragmentManager, Unit> {
            CoinsMiniShopAction() {
            }

            public final void showCoinsMiniShopFragment(FragmentManager it) {
                Intrinsics.checkNotNullParameter(it, "it");
                SingleModeActivityV4 fragmentActivity = SingleModeActivityV4.this;
                CoinsMiniShopFragment coinsMiniShop = MiniShopFactory.getCoinsMiniShop();
                Intrinsics.checkExpressionValueIsNotNull(coinsMiniShop, "MiniShopFactory.getCoinsMiniShop()");
                // addFragment receives the activity itself rather than the manager passed in; that
                // manager only serves the saved-state check in performFragmentTransaction.
                ActivityExtensionsKt.addFragment(fragmentActivity, coinsMiniShop, COINS_MINI_SHOP_TAG);
            }

            @Override
            public Unit invoke(FragmentManager fragmentManager) {
                showCoinsMiniShopFragment(fragmentManager);
                return Unit.INSTANCE;
            }
        }
        performFragmentTransaction(new CoinsMiniShopAction());
    }

    @Override
    public void showRightAnswerMiniShop() {
        performFragmentTransaction(new Function1<FragmentManager, Unit>() {
            @Override
            public Unit invoke(FragmentManager fragmentManager) {
                Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
                // The RIGHT_ANSWER mini-shop dialog is created asynchronously on the default
                // schedulers, and the subscription is kept in disposables for onDestroy.
                disposables.add(SchedulerExtensionsKt.onDefaultSchedulers(MinishopModule.createMinishop("RIGHT_ANSWER", "single_mode", "minishop")).subscribe(new Consumer<DialogFragment>() {
                    @Override
                    public final void accept(DialogFragment fragment) {
                        // The dialog arrives after the outer saved-state check, and the state may
                        // have been saved in between, so it is checked again before show.
                        if (!fragmentManager.isStateSaved()) {
                            fragment.show(fragmentManager, "right-answer-minishop");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    final public void accept(Throwable e) {
                    }
                }));
                return Unit.INSTANCE;
            }
        });
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Intent newIntent(final Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent newIntent = new Intent(context, SingleModeActivityV4.class);
            // FLAG_ACTIVITY_SINGLE_TOP reuses an instance already at the top of the task instead
            // of stacking a second one.
            newIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            return newIntent;
        }
    }
}
