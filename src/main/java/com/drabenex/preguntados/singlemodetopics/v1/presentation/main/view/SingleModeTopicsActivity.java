/*
 * Hosts the single-mode screens, each shown as a fragment in R.id.mainContent, and implements the
 * main view contract. onCreate builds the feature-toggle service and the attempts check, starts
 * loading an interstitial according to the full-screen toggler, and puts a score fragment in place
 * on a fresh start. Navigation calls replace the fragment in mainContent, while the two mini shops
 * are added as tagged fragments. The shop manager is registered between onStart and onStop and
 * receives every activity result. The interstitial and ad providers are built lazily, on first
 * access through their getters.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.main.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.DialogFragment;
import android.view.View;

import com.drabenex.ads.AdsModule;
import com.drabenex.ads.FeatureToggler;
import com.drabenex.ads.core.space.AdProvider;
import com.drabenex.ads.core.space.domain.AdSpace;
import com.drabenex.ads.interstitial.InterstitialProvider;
import com.drabenex.gamescommon.shop.ShopManager;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.abtest.CheckTagService;
import com.drabenex.preguntados.config.infrastructure.DiskAppConfigRepositoryProvider;
import com.drabenex.preguntados.config.infrastructure.services.DiskAppConfigRepository;
import com.drabenex.preguntados.extensions.activities.ActivityExtensionsKt;
import com.drabenex.preguntados.factory.ShopManagerInstanceProvider;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Game;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.main.IsAttemptsFeatureEnabled;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.main.SingleModeMainContract;
import com.drabenex.preguntados.singlemodetopics.v1.presentation.question.view.SingleModeTopicsQuestionFragmentV2;
import com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.SummaryFragment;
import com.drabenex.preguntados.toggles.core.service.FeatureToggleService;
import com.drabenex.preguntados.toggles.infrastructure.FeatureToggleFactory;
import com.drabenex.preguntados.ui.common.BaseActivity;
import com.drabenex.preguntados.ui.shop.minishop2.infrastructure.MiniShopFactory;
import com.drabenex.preguntados.ui.shop.minishop2.views.CoinsMiniShopFragment;
import com.drabenex.preguntados.ui.shop.minishop2.views.RightAnswerMiniShopFragmentFactory;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.HashMap;

public final class SingleModeTopicsActivity extends BaseActivity implements SingleModeMainContract.View {

    /**
     * Created by InterstitialProviderInitializer on the first getInterstitialProvider call; later
     * calls return the same object.
     */
    private final Lazy interstitialProvider$delegate = LazyKt.lazy(new InterstitialProviderInitializer(this));
    private final ShopManager shopManager = ShopManagerInstanceProvider.provide();
    private final Lazy adProvider$delegate = LazyKt.lazy(new AdProviderInitializer(this));
    /**
     * Chooses between the enabled and disabled actions in loadInterstitial and showInterstitial.
     */
    private final FeatureToggler fullScreenFeatureToggler = AdsModule.getFeatureTogglerFullScreen();
    private FeatureToggleService featureToggleService;
    /**
     * Set in onCreate. Until then, createScoreFragment throws an uninitialized-property exception.
     */
    private IsAttemptsFeatureEnabled isAttemptsFeatureEnabled;
    AdSpace adSpace;
    private HashMap _$_findViewCache;

    /**
     * When the attempts check is true, this returns the v2 SummaryFragment; otherwise it returns
     * the v1 one. It must run after onCreate has set isAttemptsFeatureEnabled.
     */
    private final Fragment createScoreFragment() {

        IsAttemptsFeatureEnabled isAttemptsFeatureEnabled = this.isAttemptsFeatureEnabled;
        if (isAttemptsFeatureEnabled != null) {
            return isAttemptsFeatureEnabled.invoke() ? SummaryFragment.Companion.newFragment()
                    : com.drabenex.preguntados.singlemodetopics.v1.presentation.summary.view.SummaryFragment.Companion.newFragment();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("isAttemptsFeatureEnabled");
            throw null;
        }
    }

    private final void loadInterstitial() {
        // Exactly one of the two actions runs, depending on whether the full-screen toggle is on.
        fullScreenFeatureToggler.whenEnabled(new LoadInterstitialEnabledAction(this))
                .whenDisabled(new LoadInterstitialDisabledAction(this));
    }

    @Override
    public void goToGameScreen(Game game, String category) {
        Intrinsics.checkParameterIsNotNull(game, "game");
        Intrinsics.checkParameterIsNotNull(category, "category");
        // A new question fragment for this game and category replaces whatever mainContent holds.
        ActivityExtensionsKt.replaceFragment(this, SingleModeTopicsQuestionFragmentV2.Companion.newFragment(game, category), R.id.mainContent);
    }

    @Override
    public void goToScoreScreen(Game game) {
        Intrinsics.checkParameterIsNotNull(game, "game");
        // Goes through createScoreFragment, so which summary fragment appears depends on the
        // attempts check.
        ActivityExtensionsKt.replaceFragment(this, createScoreFragment(), R.id.mainContent);
    }

    @Override
    public boolean isActive() {
        // Becomes false once finish() is under way, so presenter calls gated on isActive stop
        // reaching this activity.
        return !isFinishing();
    }

    // Back navigation is disabled on this screen.
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after super, so the shop manager sees the same result the activity received.
        shopManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built first because isAttemptsFeatureEnabled depends on it.
        featureToggleService = FeatureToggleFactory.Companion.createFeatureToggleService(this);
        DiskAppConfigRepository diskAppConfigRepository = DiskAppConfigRepositoryProvider.provide();
        Intrinsics.checkExpressionValueIsNotNull(diskAppConfigRepository, "DiskAppConfigRepositoryProvider.provide()");
        CheckTagService checkTagService = new CheckTagService(diskAppConfigRepository);

        Object companion = IsAttemptsFeatureEnabled.Companion;
        // If the factory gave back null, onCreate ends here with an uninitialized-property
        // exception.
        if (featureToggleService != null) {
            isAttemptsFeatureEnabled = new IsAttemptsFeatureEnabled(featureToggleService, checkTagService);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("featureToggleService");
            throw null;
        }

        // Runs on every creation, including recreation after a configuration change.
        loadInterstitial();

        // On recreation the fragment manager restores the existing fragment, so a new score
        // fragment is added only on a fresh start.
        if (savedInstanceState == null) {
            ActivityExtensionsKt.replaceFragment(this, createScoreFragment(), R.id.mainContent);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with unRegisterActivity in onStop, so the shop manager holds this activity only
        // while it is started.
        shopManager.registerActivity(this);
    }

    @Override
    protected void onStop() {
        // Unregistered before super.onStop so the shop manager lets go of the activity before it
        // stops.
        shopManager.unRegisterActivity(this);
        super.onStop();
    }

    @Override
    public void showCoinsMiniShop() {
        CoinsMiniShopFragment coinsMiniShop = MiniShopFactory.getCoinsMiniShop();
        Intrinsics.checkExpressionValueIsNotNull(coinsMiniShop, "MiniShopFactory.getCoinsMiniShop()");
        // Added with a tag rather than into mainContent, so the current screen fragment stays in
        // place.
        ActivityExtensionsKt.addFragment(this, coinsMiniShop, "coins_mini_shop_tag");
    }

    @Override
    public void showInterstitial() {
        // Uses the same toggler as loadInterstitial, so show and load follow the same enabled
        // state.
        fullScreenFeatureToggler.whenEnabled(new ShowInterstitialEnabledAction(this))
                .whenDisabled(new ShowInterstitialDisabledAction(this));
    }

    @Override
    public void showRightAnswerMiniShop() {
        DialogFragment rightAnswerMiniShop = RightAnswerMiniShopFragmentFactory.create();
        Intrinsics.checkExpressionValueIsNotNull(rightAnswerMiniShop, "RightAnswerMiniShopFragmentFactory.create()");
        ActivityExtensionsKt.addFragment(this, rightAnswerMiniShop, "right_answer_mini_shop_tag");
    }

    /**
     * Property metadata for the two lazy delegates, where index 0 is interstitialProvider and
     * index 1 is adProvider. The getters look it up, but only the Lazy supplies the value.
     */
    static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SingleModeTopicsActivity.class), "interstitialProvider", "getInterstitialProvider()Lcom/drabenex/ads/interstitial/InterstitialProvider;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SingleModeTopicsActivity.class), "adProvider", "getAdProvider()Lcom/drabenex/ads/core/space/AdProvider;"))};
    public static final Companion Companion = new Companion();

    final InterstitialProvider getInterstitialProvider() {
        Lazy lazy = this.interstitialProvider$delegate;
        KProperty property = $$delegatedProperties[0];
        return (InterstitialProvider) lazy.getValue();
    }

    /**
     * Runs AdProviderInitializer on first use and then returns the cached provider.
     */
    final AdProvider getAdProvider() {
        Lazy lazy = this.adProvider$delegate;
        KProperty property = $$delegatedProperties[1];
        return (AdProvider) lazy.getValue();
    }

    /**
     * Static shortcut to Companion.newIntent.
     */
    public static final Intent newIntent(Context context) {
        return Companion.newIntent(context);
    }

    public void _$_clearFindViewByIdCache() {
        HashMap findViewCache = this._$_findViewCache;
        if (findViewCache != null) {
            findViewCache.clear();
        }
    }

    /**
     * Caches findViewById results by id. A null result is also stored, but get then returns null
     * again, so a missing id is looked up each time.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }

    public static final class Companion {
        private Companion() {
        }

        public final Intent newIntent(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intent intent = new Intent(context, SingleModeTopicsActivity.class);
            // With SINGLE_TOP, if this activity is already at the top of the task, that instance
            // gets onNewIntent and no second copy is started.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            return intent;
        }

    }
}
