/*
 * Android screen that hosts single-mode topics: it swaps the summary and question fragments into
 * R.id.mainContent, shows the coin and right-answer mini-shops, and prepares the interstitial ad
 * space. It implements MainContract.View, so a presenter drives navigation through goToGameScreen
 * and goToScoreScreen after checking isActive. The shop service is registered between onStart and
 * onStop and also receives activity results. Back presses are swallowed.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.drabenex.ads.core.space.domain.AdSpace;
import com.drabenex.ads.utils.AdSpaceExtensionsKt;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.extensions.activities.ActivityExtensionsKt;
import com.drabenex.preguntados.shop.ShopProvider;
import com.drabenex.preguntados.shop.ShopService;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.game.Game;
import com.drabenex.preguntados.singlemodetopics.v3.presentation.question.QuestionFragment;
import com.drabenex.preguntados.singlemodetopics.v3.presentation.summary.SummaryFragment;
import com.drabenex.preguntados.ui.common.BaseActivity;
import com.drabenex.preguntados.ui.shop.minishop2.infrastructure.MiniShopFactory;
import com.drabenex.preguntados.ui.shop.minishop2.views.CoinsMiniShopFragment;
import com.drabenex.preguntados.ui.shop.minishop2.views.RightAnswerMiniShopFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MainActivity extends BaseActivity implements MainContract.View {

    public static final MainActivity.Companion Companion = new MainActivity.Companion((DefaultConstructorMarker)null);
    /**
     * Fragment tags under which the coins and right-answer V1 mini-shops are added.
     */
    private static final String COINS_MINI_SHOP_TAG = "coins_mini_shop_tag";
    private static final String RIGHT_ANSWER_MINI_SHOP_TAG = "right_answer_mini_shop_tag";

    /**
     * Created in onCreate with the single-mode tracking callback and preloaded there.
     */
    private AdSpace interstitialSpace;

    private final ShopService shopService;

    public MainActivity() {
        super();
        this.shopService = ShopProvider.provide();
    }

    /**
     * Runs block only while the fragment manager has not saved its state; fragment transactions
     * committed after onSaveInstanceState throw IllegalStateException, so the block is skipped
     * instead.
     */
    private final void runIfStateNotSaved(final Function1<? super FragmentManager, Unit> block) {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "fragmentManager");
        if (!fragmentManager.isStateSaved()) {
            block.invoke(fragmentManager);
        }

    }

    public static final Intent newIntent(Context context) {
        return MainActivity.Companion.newIntent(context);
    }

    @Override
    public void goToGameScreen(Game game) {
        Intrinsics.checkParameterIsNotNull(game, "game");
        Fragment newGameFragment = QuestionFragment.Companion.newFragment(game);
        ActivityExtensionsKt.replaceFragment(this, newGameFragment, R.id.mainContent);
    }

    @Override
    public void goToScoreScreen(Game game) {
        Intrinsics.checkParameterIsNotNull(game, "game");
        Fragment scoreFragment = this.createSummaryFragment();
        ActivityExtensionsKt.replaceFragment(this, scoreFragment, R.id.mainContent);
    }

    @Override
    public boolean isActive() {
        // Reports inactive once the activity is finishing, so the presenter stops sending
        // navigation and mini-shop calls.
        return !this.isFinishing();
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the shop service after the default handling.
        this.shopService.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.interstitialSpace = AdSpaceExtensionsKt.fullscreenAdSpace(this, "interstitial_single_mode_topics", (Function1) ConfigureSingleModeInterstitial.INSTANCE);
        AdSpace adSpace = this.interstitialSpace;
        if (adSpace != null) {
            adSpace.preload();
        }

        // Adds the summary only on first creation; after a recreation the fragment manager
        // restores the existing fragment, and replacing it would discard that restored state.
        if (savedInstanceState == null) {
            Fragment scoreFragment = this.createSummaryFragment();
            ActivityExtensionsKt.replaceFragment(this, scoreFragment, R.id.mainContent);
        }

    }

    private final Fragment createSummaryFragment() {
        return SummaryFragment.Companion.newFragment();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so the shop service is bound to this activity only
        // between start and stop.
        this.shopService.register(this);
    }

    @Override
    protected void onStop() {
        this.shopService.unregister(this);
        super.onStop();
    }

    @Override
    public void showCoinsMiniShop() {
        CoinsMiniShopFragment coinsMiniShopFragment = MiniShopFactory.getCoinsMiniShop();
        Intrinsics.checkExpressionValueIsNotNull(coinsMiniShopFragment, "MiniShopFactory.getCoinsMiniShop()");
        ActivityExtensionsKt.addFragment(this, coinsMiniShopFragment, COINS_MINI_SHOP_TAG);
    }

    @Override
    public void showRightAnswerMiniShopV1() {
        RightAnswerMiniShopFragment miniShop = RightAnswerMiniShopFragment.newInstance();
        Intrinsics.checkExpressionValueIsNotNull(miniShop, "RightAnswerMiniShopFragment.newInstance()");
        ActivityExtensionsKt.addFragment(this, miniShop, RIGHT_ANSWER_MINI_SHOP_TAG);
    }

    @Override
    public void showRightAnswerMiniShopV2() {
        // V2 loads its mini-shop asynchronously and shows a dialog through the fragment manager,
        // so it goes through runIfStateNotSaved; the V1 and coins shops add their fragments
        // directly.
        this.runIfStateNotSaved((Function1)(new RightAnswerMinishopAction(this)));
    }

    public static final class Companion {
        public final Intent newIntent(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intent intent = new Intent(context, MainActivity.class);
            // An instance already on top of the task is reused instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            return intent;
        }

        private Companion() {
        }

        /**
         * Constructor taking a marker, used by the static Companion field above.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
