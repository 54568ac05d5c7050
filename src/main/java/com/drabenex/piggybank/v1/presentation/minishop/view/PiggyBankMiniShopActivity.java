/*
 * Screen that hosts one mini shop fragment, chosen by a badge and a tutorial flag passed as intent
 * extras. Callers build the intent through Companion.newIntent or newIntentWithTutorial. onCreate
 * reads both extras back, falling back to BadgeType.NONE and false when they are absent. It then
 * adds the fragment once and registers the activity with Shop, which onDestroy undoes.
 */
package com.drabenex.piggybank.v1.presentation.minishop.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.drabenex.piggybank.R;
import com.drabenex.piggybank.v1.core.domain.tracker.BadgeType;
import com.drabenex.shop.Shop;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PiggyBankMiniShopActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion(null);
    /**
     * These extra keys are shared by the intent builders and the readers below; renaming one side
     * alone makes the activity fall back to its defaults.
     */
    private static final String BadgeExtraKey = "badge";
    private static final String ShouldShowTutorialKey = "show_tutorial";

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private final Bundle createArguments(BadgeType badgeType) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(PiggyBankMiniShopActivity.BadgeExtraKey, badgeType);
            return bundle;
        }

        public final Intent newIntent(Context context, BadgeType badgeType) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(badgeType, PiggyBankMiniShopActivity.BadgeExtraKey);
            Intent intent = new Intent(context, PiggyBankMiniShopActivity.class);
            // Because CLEAR_TOP is also set, an instance already in the task has the activities
            // above it closed. Because of SINGLE_TOP, that instance gets the intent instead of
            // being recreated.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtras(createArguments(badgeType));
            return intent;
        }

        public final Intent newIntentWithTutorial(Context context, BadgeType badgeType) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(badgeType, PiggyBankMiniShopActivity.BadgeExtraKey);
            Intent newIntent = newIntent(context, badgeType);
            // Only this builder sets the tutorial flag; intents from newIntent leave it out, so
            // readShowTutorial returns false for them.
            newIntent.putExtra(PiggyBankMiniShopActivity.ShouldShowTutorialKey, true);
            return newIntent;
        }
    }

    private final void addMiniShopFragment(BadgeType badgeType, boolean showTutorial) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        String fragmentTag = "piggy_bank_mini_shop_fragment";
        // Looking up by tag keeps the fragment from being added twice. After a configuration
        // change the fragment manager restores the earlier fragment, so a new one is created only
        // on first launch.
        PiggyBankFragment piggyBankFragment = (PiggyBankFragment) supportFragmentManager.findFragmentByTag(fragmentTag);
        if (piggyBankFragment == null) {
            supportFragmentManager.beginTransaction().add(R.id.mainContent, PiggyBankFragment.Companion.getInstance(badgeType, showTutorial), fragmentTag).commit();
        }
    }

    private final boolean readShowTutorial() {
        Intent intent = getIntent();
        Intrinsics.checkExpressionValueIsNotNull((Object) intent, "intent");
        Bundle extras = intent.getExtras();
        if (extras != null) {
            return extras.getBoolean(ShouldShowTutorialKey, false);
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_piggy_bank_minishop);
        addMiniShopFragment(readBadgeType(), readShowTutorial());
        Shop.registerActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Shop.unregisterActivity(this);
    }

    private final BadgeType readBadgeType() {
        Intent intent = getIntent();
        Intrinsics.checkExpressionValueIsNotNull((Object) intent, "intent");
        Bundle extras = intent.getExtras();
        Serializable serializable = null;
        if (extras != null) {
            serializable = extras.getSerializable(BadgeExtraKey);
        }
        // A missing bundle or a missing badge extra yields NONE rather than a null badge.
        if (serializable != null) {
            return (BadgeType) serializable;
        }
        return BadgeType.NONE;
    }
}
