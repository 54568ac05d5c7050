/*
 * Hosts the gacha machine room: it builds the main fragment from the "from" value in the launching
 * intent and answers that fragment's callbacks by opening the album or trade screens, finishing,
 * or showing and removing the daily discount fragment. onCreate reads the extra and gets the shop
 * service and analytics. The shop service is registered in onStart and unregistered in onStop, so
 * it holds the activity only while the activity is started, and the gacha view is tracked on each
 * start.
 */
package com.drabenex.preguntados.gacha.machines;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.gacha.album.GachaAlbumActivity;
import com.drabenex.preguntados.gacha.machines.temporal.MachineTemporalDailyDiscountFragment;
import com.drabenex.preguntados.gacha.trade.TradeRoomActivity;
import com.drabenex.preguntados.shop.ShopProvider;
import com.drabenex.preguntados.shop.ShopService;
import com.drabenex.preguntados.ui.common.BaseFragmentActivity;
import com.drabenex.tools.logging.AnalyticsLogger;

public class GachaMachineRoomActivity extends BaseFragmentActivity implements GachaMachineRoomFragment.Callbacks, MachineTemporalDailyDiscountFragment.Callbacks {

    private static final String FROM_EXTRA_KEY = "from";
    /**
     * Used both as the fragment tag and as the back-stack entry name, so onCloseDiscount can find
     * the fragment and pop its entry.
     */
    private static final String sDialyDiscount = "daily_discount";
    protected String mFrom;
    protected ShopService shopService;

    private PreguntadosAnalytics mPreguntadosAnalytics;

    protected AnalyticsLogger mAnalyticsLogger;

    @Override
    public Fragment createMainFragment() {
        return GachaMachineRoomFragment.newInstance(mFrom);
    }

    /**
     * FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance of this activity to the front
     * instead of stacking a new one.
     */
    public static Intent getIntent(Context context, String from) {
        Intent intent = new Intent(context, GachaMachineRoomActivity.class);
        intent.putExtra(FROM_EXTRA_KEY, from);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        return intent;
    }

    /**
     * mFrom stays null when the intent has no extras.
     */
    private void loadFromExtra() {
        BaseBundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mFrom = bundle.getString(FROM_EXTRA_KEY);
        }
    }

    @Override
    public void onAlbumButtonClicked() {
        startActivity(GachaAlbumActivity.getIntent(this));
    }

    @Override
    public void onTradeButtonClicked() {
        startActivity(TradeRoomActivity.getIntent(this));
    }

    @Override
    public void onCloseButtonClicked() {
        finish();
    }

    @Override
    public void onShowDailyDiscount(Fragment fragment) {
        addFragmentWithAnimation(fragment, sDialyDiscount, true);
    }

    /**
     * Does nothing if no discount fragment is present; otherwise it removes it and pops the back
     * stack up to and including the entry with the same name.
     */
    @Override
    public void onCloseDiscount() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(sDialyDiscount);
        if (fragment != null) {
            removeFragmentWithAnimation(fragment);
            getSupportFragmentManager().popBackStack(sDialyDiscount, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadFromExtra();

        shopService = ShopProvider.provide();
        mAnalyticsLogger = AnalyticsLogger.getInstance();
        mPreguntadosAnalytics = new PreguntadosAnalytics(this);

    }

    @Override
    public void onStart() {
        super.onStart();
        shopService.register(this);

        mPreguntadosAnalytics.trackSamplingViewGachaMachines();
    }

    @Override
    public void onStop() {
        super.onStop();
        shopService.unregister(this);
    }

}
