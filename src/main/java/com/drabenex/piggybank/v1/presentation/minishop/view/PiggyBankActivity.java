/*
 * Activity hosting the piggy bank mini shop fragment. Callers build its Intent through Companion,
 * which stores the badge and optionally a tutorial flag as extras. onCreate reads them back, with
 * NONE and false as defaults, and adds the fragment only if none with the same tag is already
 * present. The activity is registered with Shop while it exists, from onCreate to onDestroy.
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

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PiggyBankActivity extends AppCompatActivity {
    /**
     * Extra keys shared by the Companion writers and the reader methods below; changing one side
     * alone breaks the handoff.
     */
    private static final String BadgeExtraKey = "badge";
    public static final Companion Companion = new Companion(null);

    private static final String ShouldShowTutorialKey = "show_tutorial";

    public static final class Companion {
        private Companion() {
        }

        private final Bundle createBadgeBundle(BadgeType badgeType) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(PiggyBankActivity.BadgeExtraKey, badgeType);
            return bundle;
        }

        public final Intent newIntent(Context context, BadgeType badgeType) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(badgeType, "badge");
            Intent intent = new Intent(context, PiggyBankActivity.class);
            // SINGLE_TOP with CLEAR_TOP reuses an existing instance in the task and removes
            // activities above it instead of stacking a second mini shop.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtras(createBadgeBundle(badgeType));
            return intent;
        }

        public final Intent newIntentWithTutorial(Context context, BadgeType badgeType) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(badgeType, "badge");
            Intent newIntent = newIntent(context, badgeType);
            // Adds the tutorial flag on top of the normal intent, so it keeps the same flags and
            // badge.
            newIntent.putExtra(PiggyBankActivity.ShouldShowTutorialKey, true);
            return newIntent;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    private final BadgeType getBadgeType() {
        Intent intent = getIntent();
        Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
        Bundle extras = intent.getExtras();
        // A missing bundle or badge yields NONE, so the fragment always gets a non-null badge.
        BadgeType badgeType = (BadgeType) (extras != null ? extras.getSerializable(BadgeExtraKey) : null);
        return badgeType != null ? badgeType : BadgeType.NONE;
    }

    private final boolean shouldShowTutorial() {
        Intent intent = getIntent();
        Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
        Bundle extras = intent.getExtras();
        if (extras != null) {
            return extras.getBoolean(ShouldShowTutorialKey, false);
        }
        return false;
    }

    private final void showPiggyBankFragment(BadgeType badgeType, boolean showTutorial) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // After recreation the FragmentManager restores the fragment under this tag, so checking
        // first avoids adding a second copy.
        PiggyBankFragment piggyBankFragment = (PiggyBankFragment) supportFragmentManager.findFragmentByTag("piggy_bank_mini_shop_fragment");
        if (piggyBankFragment == null) {
            supportFragmentManager.beginTransaction().add(R.id.mainContent, PiggyBankFragment.Companion.getInstance(badgeType, showTutorial), "piggy_bank_mini_shop_fragment").commit();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_piggy_bank_minishop);
        showPiggyBankFragment(getBadgeType(), shouldShowTutorial());
        // Registration follows fragment setup and is undone in onDestroy, keeping the pair
        // balanced for every created instance.
        Shop.registerActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Shop.unregisterActivity(this);
    }
}
