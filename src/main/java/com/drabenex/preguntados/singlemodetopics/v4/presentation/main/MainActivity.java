/*
 * Hosts the single mode topics flow in R.id.mainContent and acts as the view that MainPresenter
 * drives. onCreate prepares and preloads the interstitial ad space, which
 * FullscreenTrackingConfigurator configures, then shows the summary screen. Presenter callbacks
 * swap that container between QuestionFragment and SummaryFragment or open one of the two
 * minishops. The right-answer minishop subscription is kept in subscriptions until onDestroy
 * clears it.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.drabenex.ads.core.space.domain.AdSpace;
import com.drabenex.ads.utils.AdSpaceExtensionsKt;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.extensions.activities.ActivityExtensionsKt;
import com.drabenex.preguntados.minishop.module.MinishopModuleKt;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.category.Topic;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.game.Game;
import com.drabenex.preguntados.singlemodetopics.v4.presentation.question.QuestionFragment;
import com.drabenex.preguntados.singlemodetopics.v4.presentation.summary.SummaryFragment;
import com.drabenex.preguntados.ui.common.BaseActivity;
import com.drabenex.preguntados.ui.shop.minishop2.infrastructure.MiniShopFactory;
import com.drabenex.preguntados.ui.shop.minishop2.views.CoinsMiniShopFragment;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MainActivity extends BaseActivity implements MainContract.View {

    public static final Companion Companion = new Companion(null);

    private static final String COINS_MINI_SHOP_TAG = "coins_mini_shop_tag";
    private static final String RIGHT_ANSWER_MINI_SHOP_TAG = "right_answer_mini_shop_tag";

    /**
     * Holds the disposables returned by createMinishop for the right-answer shop; clearing it
     * disposes each one and leaves the container usable.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Null when fullscreenAdSpace returns no space, in which case nothing is preloaded.
     */
    private AdSpace interstitialSpace;

    public static final Intent newIntent(Context context) {
        return Companion.newIntent(context);
    }

    @Override
    public void goToGameScreen(Game game, Topic gameTopic) {
        ActivityExtensionsKt.replaceFragment(this, QuestionFragment.Companion.newFragment(game, gameTopic), R.id.mainContent);
    }

    @Override
    public void goToScoreScreen(Game game) {
        // Always shows a new summary fragment; the finished game is not passed to it.
        ActivityExtensionsKt.replaceFragment(this, createSummaryFragment(), R.id.mainContent);
    }

    @Override
    public boolean isActive() {
        // Stays true until finishing begins, so MainPresenter stops forwarding navigation and
        // minishop calls once the activity is finishing.
        return !isFinishing();
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdSpace space = AdSpaceExtensionsKt.fullscreenAdSpace(this, "interstitial_single_mode_topics", FullscreenTrackingConfigurator.INSTANCE);
        this.interstitialSpace = space;
        if (space != null) {
            space.preload();
        }

        // Adds the summary only on first creation. On recreation the restored fragment stays in
        // place instead of being replaced by CompositeDisposable fresh summary.
        if (savedInstanceState == null) {
            ActivityExtensionsKt.replaceFragment(this, this.createSummaryFragment(), R.id.mainContent);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscriptions.clear();
    }

    @Override
    public void showCoinsMiniShop() {
        CoinsMiniShopFragment coinsMiniShop = MiniShopFactory.getCoinsMiniShop();
        // The coins shop is added as CompositeDisposable fragment here, whereas TopicsCoinsMiniShop shows it as a
        // dialog under CompositeDisposable different tag.
        ActivityExtensionsKt.addFragment(this, coinsMiniShop, "coins_mini_shop_tag");
    }

    @Override
    public void showRightAnswerMiniShop() {
        com.drabenex.preguntados.androidextensions.ActivityExtensionsKt.withUnsavedState(this, new Function1() {
            public Object invoke(Object arg) {
                // Bridges the generic Function1 call to the typed overload below; the argument
                // must be a FragmentManager, which is handed to RightAnswerMiniShopDisplayer to
                // show the dialog.
                invoke((FragmentManager) arg);
                return Unit.INSTANCE;
            }

            public final void invoke(FragmentManager manager) {
                // the created minishop is disposed together with the activity
                subscriptions.add(MinishopModuleKt.createMinishop(MainActivity.this, "RIGHT_ANSWER", "single_mode_topics", "minishop", new RightAnswerMiniShopDisplayer(manager)));
            }
        });
    }

    private final Fragment createSummaryFragment() {
        return SummaryFragment.Companion.newFragment();
    }

    public static final class Companion {
        public final Intent newIntent(Context context) {
            Intent intent = new Intent(context, MainActivity.class);
            // With SINGLE_TOP, if this activity is already on top of its task the existing
            // instance receives the intent instead of a new one being created.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            return intent;
        }

        private Companion() {
        }

        /**
         * Only lets the static Companion field be built with a null marker; the private
         * constructor does the work.
         */
        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
