/*
 * Hosts the trivia live menu. After inflating its layout it sets up the toolbar, wires the
 * account, rules, how-to-play and ranking buttons, and records a menu view through
 * AccountAnalytics. Views and collaborators are held in Kotlin Lazy delegates that are read only
 * after setContentView. The ranking entry and its separator are hidden when the toggle service
 * reports ranking as disabled, and the sign lights animate only while the activity is resumed.
 */
package com.drabenex.preguntados.trivialive.v3.menu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.drabenex.preguntados.trivialive.R;
import com.drabenex.preguntados.trivialive.v3.account.presentation.AccountActivity;
import com.drabenex.preguntados.trivialive.v3.core.tracker.AccountAnalytics;
import com.drabenex.preguntados.trivialive.v3.factory.ActionFactory;
import com.drabenex.preguntados.trivialive.v3.factory.TriviaLiveModule;
import com.drabenex.preguntados.trivialive.v3.presentation.widgets.TriviaLiveSignLights;
import com.drabenex.preguntados.trivialive.v3.ranking.presentation.RankingActivity;
import com.drabenex.preguntados.trivialive.v3.toc.presentation.ShowTermsOfService;
import com.drabenex.preguntados.trivialive.v3.utils.extensions.UIBindingsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MenuActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion();
    private final Lazy toolbar$delegate = UIBindingsKt.bind(this, R.id.toolbar);
    private final Lazy accountButton$delegate = UIBindingsKt.bind(this, R.id.account_button);
    /**
     * Built on first use from ActionFactory with this activity; the first read is the
     * trackShowMenu call in onCreate.
     */
    private final Lazy accountAnalytics$delegate = LazyKt.lazy(() -> ActionFactory.INSTANCE.accountAnalytics$trivialive_release(this));
    private final Lazy howToPlayButton$delegate = UIBindingsKt.bind(this, R.id.how_to_play_button);
    private final Lazy rulesButton$delegate = UIBindingsKt.bind(this, R.id.rules_button);
    private final Lazy rankingButton$delegate = UIBindingsKt.bind(this, R.id.ranking_button);
    private final Lazy separator$delegate = UIBindingsKt.bind(this, R.id.separator3);
    /**
     * Wraps the terms-of-service lookup from ActionFactory in a ShowTermsOfService action, which
     * is created only when the rules button is first tapped.
     */
    private final Lazy showTermsAndConditions$delegate = LazyKt.lazy(() -> new ShowTermsOfService(ActionFactory.INSTANCE.findTermsOfService$trivialive_release(this)));
    private final Lazy signLights$delegate = UIBindingsKt.bind(this, R.id.sign_lights);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Intent newIntent(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            return new Intent(context, MenuActivity.class);
        }
    }

    private final AccountAnalytics getAccountAnalytics() {
        return (AccountAnalytics) this.accountAnalytics$delegate.getValue();
    }

    private final View getAccountButton() {
        return (View) this.accountButton$delegate.getValue();
    }

    private final View getHowToPlayButton() {
        return (View) this.howToPlayButton$delegate.getValue();
    }

    private final View getRankingButton() {
        return (View) this.rankingButton$delegate.getValue();
    }

    private final View getRulesButton() {
        return (View) this.rulesButton$delegate.getValue();
    }

    private final View getSeparator() {
        return (View) this.separator$delegate.getValue();
    }

    private final ShowTermsOfService getShowTermsAndConditions() {
        return (ShowTermsOfService) this.showTermsAndConditions$delegate.getValue();
    }

    private final TriviaLiveSignLights getSignLights() {
        return (TriviaLiveSignLights) this.signLights$delegate.getValue();
    }

    private final Toolbar getToolbar() {
        return (Toolbar) this.toolbar$delegate.getValue();
    }

    /**
     * Read once per onCreate, so a toggle change takes effect only when the activity is created
     * again.
     */
    private final boolean isRankingEnabled() {
        return TriviaLiveModule.INSTANCE.getToggleService().isTriviaLiveRankingEnabled();
    }

    private final void openAccount() {
        startActivity(AccountActivity.Companion.newIntent(this));
    }

    private final void openHowToPlay() {
        startActivity(HowToPlayActivity.Companion.newIntent(this));
    }

    private final void openRanking() {
        startActivity(RankingActivity.Companion.newIntent(this));
    }

    private final void openTermsOfService() {
        getShowTermsAndConditions().invoke(this);
    }

    /**
     * setContentView must run before setupActionBar and setupClickListeners because both read the
     * view delegates; the menu view is tracked on every onCreate, including recreation after a
     * configuration change.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trivia_live_v3_activity_menu);
        setupActionBar();
        setupClickListeners();
        getAccountAnalytics().trackShowMenu();
    }

    /**
     * Installs the toolbar as the action bar, then shows the up arrow and hides the title; the
     * action bar is fetched again before the second setting.
     */
    private final void setupActionBar() {
        setSupportActionBar(getToolbar());
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setDisplayShowTitleEnabled(false);
                return;
            }
            throw null;
        }
        throw null;
    }

    private final void setupClickListeners() {
        getAccountButton().setOnClickListener(view -> openAccount());
        getRulesButton().setOnClickListener(view -> openTermsOfService());
        getHowToPlayButton().setOnClickListener(view -> openHowToPlay());
        getRankingButton().setOnClickListener(view -> openRanking());
        // The ranking listener is set even when ranking is disabled, but GONE removes the button
        // from layout so no tap reaches openRanking; the separator is hidden with it so no stray
        // divider remains.
        if (!isRankingEnabled()) {
            getRankingButton().setVisibility(View.GONE);
            getSeparator().setVisibility(View.GONE);
        }
    }

    /**
     * The animation runs only between onResume and onPause, so the lights are not animated while
     * the screen is hidden.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getSignLights().startAnimation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getSignLights().stopAnimation();
    }

    /**
     * Any item other than the one checked here goes to the default handling; that item finishes
     * the activity and reports the event as consumed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        if (item.getItemId() != 16908332) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }

    /**
     * Empty so the system back key does nothing; the toolbar item handled above is the way out of
     * this screen.
     */
    @Override
    public void onBackPressed() {
    }
}
