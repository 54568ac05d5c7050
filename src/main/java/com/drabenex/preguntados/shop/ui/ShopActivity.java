/*
 * Screen that hosts the shop. Static factory methods build its intent with the origin screen and
 * either an initial tab or a product transaction, and the activity shows a fragment chosen from
 * those values. The fields from, tabToDisplay, productTransaction, analytics and shopController
 * are filled by the ShopActivity_ subclass before this onCreate runs, which then records the
 * origin through analytics. The shop controller has this activity as listener only between onStart
 * and onStop, receives every activity result, and closes the screen through onShopClosed.
 */
package com.drabenex.preguntados.shop.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;

import com.drabenex.gamescommon.shop.ShopController;
import com.drabenex.gamescommon.shop.ShopListener;
import com.drabenex.preguntados.BasePreguntadosActivity;
import com.drabenex.preguntados.events.ShopEvent;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.ui.shop.ShopInfoActivity;
import com.drabenex.tools.analytics.AnalyticsTracker;

public class ShopActivity extends BasePreguntadosActivity implements ShopListener {

    private static String defaultTab = "FEATURED_TAB";

    protected ShopController shopController;

    protected String from;

    protected String tabToDisplay;

    protected Uri productTransaction;

    protected AnalyticsTracker analytics;

    public static Intent createIntent(Context context, String from) {
        return ShopActivity_.intentBuilder(context)
            .from(from)
            .tabToDisplay(defaultTab)
            .build();
    }

    public static Intent createIntentForTab(Context context, String from, String initialTab) {
    return ShopActivity_.intentBuilder(context)
        .from(from)
        .tabToDisplay(initialTab)
        .build();
    }

    public static Intent createIntentForTransaction(Context context, String from, Uri transaction) {
        return ShopActivity_.intentBuilder(context)
            .from(from)
            .productTransaction(transaction)
            .build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of savedInstanceState means the base onCreate never sees saved
        // state, consistent with onSaveInstanceState writing nothing.
        super.onCreate(null);

        trackFrom(from);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered in onStart and removed in onStop, so controller callbacks such as
        // onShopClosed reach only a started activity.
        shopController.registerListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        shopController.unregisterListener(this);
    }

    @Override
    protected Fragment createFragment() {
        if(tabToDisplay == null){
            tabToDisplay = defaultTab;
        }
        // A transaction decides which factory overload is used; e.g. createIntentForTransaction
        // sets no tab, so when the intent carries none, tabToDisplay falls back to FEATURED_TAB
        // and the fragment gets that tab plus the transaction Uri.
        return productTransaction != null ? ShopFragmentFactory.newInstance(tabToDisplay, productTransaction) : ShopFragmentFactory.newInstance(tabToDisplay);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        shopController.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onShopClosed() {
        finish();
    }

    /**
     * Builds a ShopEvent carrying the origin string, which stays null when the intent had no
     * origin extra, and sends it through the analytics tracker.
     */
    private void trackFrom(String from) {
        ShopEvent event = new ShopEvent();
        event.setFrom(from);
        analytics.track(event);
    }

    // Intentionally left empty: no instance state is saved.
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    protected void setupActionBar(ActionBar actionBar) {
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        int itemId = item.getItemId();
        // The shop info item opens ShopInfoActivity and Up acts like Back; both count as handled,
        // and any other item is left to the base class.
        if (itemId == R.id.action_shop_info) {
            startActivity(ShopInfoActivity.getIntent(getApplicationContext()));
        } else if (itemId == android.R.id.home) {
            onBackPressed();
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_shop, menu);
        return true;
    }
}
