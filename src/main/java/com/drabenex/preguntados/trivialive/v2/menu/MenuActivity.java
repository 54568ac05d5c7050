/*
 * Menu screen: onCreate inflates the layout, sets up the toolbar with an up control and no title,
 * wires three buttons and records a screen view through AccountAnalytics. Views and collaborators
 * sit in Lazy delegates, so views are looked up, and the analytics and terms-of-service objects
 * are built, on first use. Button clicks reach the private actions through nested listener classes
 * and the static access methods; they open the account screen, show the terms of service or open
 * the how-to-play screen. Back is ignored, one toolbar item id finishes the activity, and the sign
 * lights animate only while resumed.
 */
package com.drabenex.preguntados.trivialive.v2.menu;

import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.drabenex.preguntados.trivialive.R;
import com.drabenex.preguntados.trivialive.v2.account.presentation.AccountActivity;
import com.drabenex.preguntados.trivialive.v2.core.tracker.AccountAnalytics;
import com.drabenex.preguntados.trivialive.v2.presentation.widgets.TriviaLiveSignLights;
import com.drabenex.preguntados.trivialive.v2.toc.presentation.ShowTermsOfService;
import com.drabenex.preguntados.trivialive.v2.utils.views.ViewBindingsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.reflect.KProperty;

public final class MenuActivity extends AppCompatActivity {

    /**
     * Seven property references; the getters read them at indexes 0 to 6 in the order listed here.
     */
    static final KProperty[] delegates = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MenuActivity.class), "toolbar", "getToolbar()Landroid/support/v7/widget/Toolbar;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MenuActivity.class), "accountButton", "getAccountButton()Landroid/view/View;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MenuActivity.class), "howToPlayButton", "getHowToPlayButton()Landroid/view/View;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MenuActivity.class), "rulesButton", "getRulesButton()Landroid/view/View;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MenuActivity.class), "accountAnalytics", "getAccountAnalytics()Lcom/drabenex/preguntados/trivialive/v2/core/tracker/AccountAnalytics;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MenuActivity.class), "showTermsAndConditions", "getShowTermsAndConditions()Lcom/drabenex/preguntados/trivialive/v2/toc/presentation/ShowTermsOfService;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MenuActivity.class), "signLights", "getSignLights()Lcom/drabenex/preguntados/trivialive/v2/presentation/widgets/TriviaLiveSignLights;"))};
    public static final MenuActivityCompanion Companion = new MenuActivityCompanion(null);
    /**
     * Built by its factory on the first getAccountAnalytics() call, which onCreate makes for
     * trackScreen.
     */
    private final Lazy accountAnalytics = kotlin.LazyKt.lazy(new MenuActivity$accountAnalytics$2(this));
    private final Lazy accountButton = ViewBindingsKt.bindView(this, R.id.account_button);
    private final Lazy howToPlayButton = ViewBindingsKt.bindView(this, R.id.how_to_play_button);
    private final Lazy rulesButton = ViewBindingsKt.bindView(this, R.id.rules_button);
    private final Lazy showTermsAndConditions = kotlin.LazyKt.lazy(new MenuActivity$showTermsAndConditions$2(this));
    private final Lazy signLights = ViewBindingsKt.bindView(this, R.id.sign_lights);
    private final Lazy toolbar = ViewBindingsKt.bindView(this, R.id.toolbar);

    // Entry points for the click listeners, which cannot reach the private methods
    public static final void accessOpenAccount(MenuActivity activity) {
        activity.openAccount();
    }

    public static final void accessShowTermsOfService(MenuActivity activity) {
        activity.showTermsOfService();
    }

    public static final void accessOpenHowToPlay(MenuActivity activity) {
        activity.openHowToPlay();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trivia_live_v2_activity_menu);
        // Both setup steps read view bindings, so they must follow setContentView.
        setupToolbar();
        setupListeners();
        // Runs on every onCreate, so a recreated activity records the screen again.
        getAccountAnalytics().trackScreen();
    }

    /**
     * Account opens the account screen, rules shows the terms of service, and how-to-play opens
     * HowToPlayActivity.
     */
    private final void setupListeners() {
        getAccountButton().setOnClickListener(new MenuActivity$setupListeners$1(this));
        getRulesButton().setOnClickListener(new MenuActivity$setupListeners$2(this));
        getHowToPlayButton().setOnClickListener(new MenuActivity$setupListeners$3(this));
    }

    private final void showTermsOfService() {
        // The first call here creates the ShowTermsOfService through its lazy factory; later calls
        // reuse it.
        getShowTermsAndConditions().show(this);
    }

    private final void openHowToPlay() {
        startActivity(com.drabenex.preguntados.trivialive.v2.menu.HowToPlayActivity.Companion.createIntent(this));
    }

    private final void setupToolbar() {
        // Installing the toolbar as the action bar is what makes getSupportActionBar() return it
        // below.
        setSupportActionBar(getToolbar());
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar == null) {
            // Intrinsics.throwNpe throws a NullPointerException, so a missing action bar fails
            // here instead of later.
            Intrinsics.throwNpe();
        }
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 == null) {
            Intrinsics.throwNpe();
        }
        supportActionBar2.setDisplayShowTitleEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with stopAnimation in onPause, so the lights animate only while the activity is
        // in the foreground.
        getSignLights().startAnimation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getSignLights().stopAnimation();
    }

    private final void openAccount() {
        startActivity(AccountActivity.Companion.createIntent(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Throws if the framework passes a null item.
        Intrinsics.checkParameterIsNotNull(menuItem, "item");
        // Any other item id falls through to the default handling; this id finishes the activity
        // and reports the event consumed.
        if (menuItem.getItemId() != 16908332) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }

    /**
     * The back key is swallowed; the toolbar item handled in onOptionsItemSelected is the exit
     * this screen provides.
     */
    @Override
    public void onBackPressed() {
    }

    private final Toolbar getToolbar() {
        Lazy delegate = this.toolbar;
        KProperty property = delegates[0];
        // The cast fails with ClassCastException if the bound id points at a view of another type;
        // the same holds for the getters below.
        return (Toolbar) delegate.getValue();
    }

    private final View getAccountButton() {
        Lazy delegate = this.accountButton;
        KProperty property = delegates[1];
        return (View) delegate.getValue();
    }

    private final View getHowToPlayButton() {
        Lazy delegate = this.howToPlayButton;
        KProperty property = delegates[2];
        return (View) delegate.getValue();
    }

    private final View getRulesButton() {
        Lazy delegate = this.rulesButton;
        KProperty property = delegates[3];
        return (View) delegate.getValue();
    }

    private final AccountAnalytics getAccountAnalytics() {
        Lazy delegate = this.accountAnalytics;
        KProperty property = delegates[4];
        return (AccountAnalytics) delegate.getValue();
    }

    private final ShowTermsOfService getShowTermsAndConditions() {
        Lazy delegate = this.showTermsAndConditions;
        KProperty property = delegates[5];
        return (ShowTermsOfService) delegate.getValue();
    }

    private final TriviaLiveSignLights getSignLights() {
        Lazy delegate = this.signLights;
        KProperty property = delegates[6];
        return (TriviaLiveSignLights) delegate.getValue();
    }
}
