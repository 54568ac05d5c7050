/*
 * Hosts the piggy bank mini shop screen. Callers build a launch Intent through the companion,
 * which stores a badge and an optional tutorial flag as extras. onCreate reads those extras back,
 * falling back to BadgeType.NONE and false. It then adds a PiggyBankFragment into R.id.mainContent
 * unless one with that tag is already present, and registers the activity with Shop. onDestroy
 * unregisters it again. The extra keys are the same strings the fragment uses for its own
 * arguments.
 */
package com.drabenex.piggybank.presentation.minishop.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.drabenex.piggybank.R;
import com.drabenex.piggybank.core.domain.tracker.BadgeType;
import com.drabenex.shop.Shop;

public final class PiggyBankActivity extends AppCompatActivity {

    private static final String BadgeExtraKey = "badge";
    private static final String ShouldShowTutorialKey = "show_tutorial";

    public static final Companion Companion = new Companion();

    private final BadgeType getBadge() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // A missing extras bundle or a missing badge entry both end up as BadgeType.NONE.
        BadgeType type = extras != null ? (BadgeType) extras.getSerializable(BadgeExtraKey) : null;
        return type != null ? type : BadgeType.NONE;
    }

    private final boolean getShowTutorial() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null)
            return extras.getBoolean(ShouldShowTutorialKey, false);
        else
            return false;
    }

    private final void showPiggyBankFragment(BadgeType badge, boolean showTutorial) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // The tag literal is the same as PiggyBankFragment.TAG. When the activity is recreated,
        // the restored fragment is found by this tag, so a second copy is not added.
        if ((PiggyBankFragment) supportFragmentManager.findFragmentByTag("piggy_bank_mini_shop_fragment") == null)
            supportFragmentManager.
                    beginTransaction()
                    .add(R.id.mainContent, PiggyBankFragment.Companion.getInstance(badge, showTutorial), "piggy_bank_mini_shop_fragment")
                    .commit();
    }

    public static final Intent newIntent(Context context, BadgeType badge) {
        return Companion.newIntent(context, badge);
    }

    public static final Intent newIntentWithTutorial(Context context, BadgeType badge) {
        return Companion.newIntentWithTutorial(context, badge);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pb_minishop_layout);
        showPiggyBankFragment(getBadge(), getShowTutorial());
        // Paired with the unregisterActivity call in onDestroy, so registration lasts for this
        // activity's lifetime.
        Shop.registerActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Shop.unregisterActivity(this);
    }

    public static final class Companion {

        private final Bundle buildExtras(BadgeType badge) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(PiggyBankActivity.BadgeExtraKey, badge);
            return bundle;
        }

        public final Intent newIntent(Context context, BadgeType badge) {
            Intent intent = new Intent(context, PiggyBankActivity.class);
            // With SINGLE_TOP and CLEAR_TOP together, an existing instance of this activity in the
            // task is reused and any activities above it are cleared, rather than a new copy being
            // stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtras(buildExtras(badge));
            return intent;
        }

        public final Intent newIntentWithTutorial(Context context, BadgeType badge) {
            Intent intent = newIntent(context, badge);
            // The tutorial flag is only ever written as true. Intents from newIntent leave it
            // absent, and getShowTutorial reads an absent flag as false.
            intent.putExtra(PiggyBankActivity.ShouldShowTutorialKey, true);
            return intent;
        }

        private Companion() {
        }
    }
}
